/*
 * Only String, int, long, boolean, double and float fields are filled; LitePal also maps short,
 * char, wrappers and Date.
 */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's FluentQuery: the rows of a class's table that meet the conditions
 * (the first is the where clause, the rest its parameter values), as objects of the class.
 */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> modelClass) {
        // LitePal builds tables from its mapping configuration; here a query creates or widens the
        // table itself.
        List<Field> fields = LitePal.ensureTable(modelClass);
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] whereArgs = where == null ? null : args(conditions);
        List<T> rows = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), null, where, whereArgs, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(column)) {
                        continue;
                    } else if (type == String.class) {
                        field.set(row, cursor.getString(column));
                    } else if (type == int.class) {
                        field.setInt(row, cursor.getInt(column));
                    } else if (type == long.class) {
                        field.setLong(row, cursor.getLong(column));
                    } else if (type == boolean.class) {
                        field.setBoolean(row, cursor.getInt(column) != 0);
                    } else if (type == double.class) {
                        field.setDouble(row, cursor.getDouble(column));
                    } else if (type == float.class) {
                        field.setFloat(row, cursor.getFloat(column));
                    }
                }
                Field id = LitePalSupport.class.getDeclaredField("baseObjId");
                id.setAccessible(true);
                id.setLong(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}

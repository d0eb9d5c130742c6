package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Stand-in for LitePal's LitePalSupport: save() stores the object's fields as a row of its
 * class's table (a new row the first time, the same row afterwards), values as parameters.
 */
public class LitePalSupport {
    private long baseObjId;

    public boolean save() {
        try {
            List<Field> fields = LitePal.ensureTable(getClass());
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            String table = getClass().getSimpleName();
            if (baseObjId > 0) {
                return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = LitePal.getDatabase().insertOrThrow(table, null, values);
            return true;
        } catch (IllegalAccessException | SQLException | IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }
}

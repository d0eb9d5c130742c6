package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal (ORM over Android SQLite): rows of LitePalSupport subclasses kept in the
 * SQLite database "litepal.db", one table per class named after it, with an auto id column and a
 * column per declared non-static field (String, int, long, double, float, boolean), created or
 * widened on first use. Conditions are "column = ?" clauses with their values as SQL parameters.
 * ensureTable is stand-in glue for LitePalSupport, not LitePal API.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return false;
        }
        ensureTable(modelClass);
        return DatabaseUtils.queryNumEntries(getDatabase(), modelClass.getSimpleName(), conditions[0],
                FluentQuery.args(conditions)) > 0;
    }

    /** Creates the class's table or adds its missing columns; returns the fields stored as columns. */
    public static synchronized List<Field> ensureTable(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        String table = modelClass.getSimpleName();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String type = columnType(field.getType());
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || type == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                if (!columns.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + type);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == float.class) {
            return "REAL";
        }
        return null;
    }
}

/*
 * Stand-in for the LiteOrm library, which no registry serves: a small ORM over
 * android.database.sqlite. A class is stored in the table its @Table names, one column per field
 * of type int, long, boolean (as 1 and 0), String or byte[] (static, transient and other fields
 * are left out), keyed by its @PrimaryKey field. Tables are created on first use; rows become
 * objects through the no-argument constructor.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final Context context;
    private final String dbName;
    private SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * When on, each statement is logged.
     */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public synchronized SQLiteDatabase openOrCreateDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            createdTables.clear();
        }
        return database;
    }

    /**
     * Closes and deletes the database file with every table in it.
     */
    public synchronized boolean deleteDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
        createdTables.clear();
        return context.deleteDatabase(dbName);
    }

    /**
     * This save uses a plain insert, so a second save with the same primary key fails and returns
     * -1 instead of updating the row. LiteOrm's own save inserts or replaces.
     */
    public synchronized long save(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            putValue(values, field, entity);
        }
        String table = table(entity.getClass());
        log("insert into " + table + " " + values);
        return openOrCreateDatabase().insert(table, null, values);
    }

    public synchronized <T> int save(Collection<T> collection) {
        int count = 0;
        SQLiteDatabase db = openOrCreateDatabase();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (save(entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Deletes the row whose primary key equals the entity's.
     */
    public synchronized int delete(Object entity) {
        Field key = primaryKey(entity.getClass());
        ContentValues values = new ContentValues();
        putValue(values, key, entity);
        String table = table(entity.getClass());
        log("delete from " + table + " where " + key.getName() + "=" + values.getAsString(key.getName()));
        return openOrCreateDatabase().delete(table, "\"" + key.getName() + "\"=?",
                new String[]{values.getAsString(key.getName())});
    }

    public synchronized <T> int delete(Collection<T> collection) {
        int count = 0;
        SQLiteDatabase db = openOrCreateDatabase();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                count += delete(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Deletes every row of the class's table.
     */
    public synchronized <T> int delete(Class<T> claxx) {
        String table = table(claxx);
        log("delete from " + table);
        return openOrCreateDatabase().delete(table, null, null);
    }

    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        String table = table(claxx);
        log("select from " + table + " where " + builder.getWhere() + " order by " + builder.getOrderBy());
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = openOrCreateDatabase().query(table, null, builder.getWhere(),
                builder.getWhereArgs(), null, null, builder.getOrderBy());
        try {
            List<Field> fields = columns(claxx);
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : fields) {
                    readValue(cursor, field, entity);
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + claxx.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The class's table name, creating the table if this database has not got it yet.
     */
    private String table(Class<?> claxx) {
        Table annotation = claxx.getAnnotation(Table.class);
        String table = annotation != null ? annotation.value() : claxx.getSimpleName();
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
            List<Field> fields = columns(claxx);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Class<?> type = field.getType();
                sql.append(i > 0 ? ", \"" : "\"").append(field.getName()).append("\" ")
                        .append(type == String.class ? "TEXT" : type == byte[].class ? "BLOB" : "INTEGER");
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            sql.append(')');
            log(sql.toString());
            openOrCreateDatabase().execSQL(sql.toString());
            createdTables.add(table);
        }
        return table;
    }

    /**
     * Only int, long, boolean, String and byte[] fields become columns. Fields of other types,
     * such as double, float or boxed numbers, are neither stored nor read back, although LiteOrm
     * itself maps them.
     */
    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Field field : claxx.getDeclaredFields()) {
            Class<?> type = field.getType();
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            if (type == int.class || type == long.class || type == boolean.class
                    || type == String.class || type == byte[].class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> claxx) {
        for (Field field : columns(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
    }

    private static void putValue(ContentValues values, Field field, Object entity) {
        try {
            Class<?> type = field.getType();
            String name = field.getName();
            if (type == int.class) {
                values.put(name, field.getInt(entity));
            } else if (type == long.class) {
                values.put(name, field.getLong(entity));
            } else if (type == boolean.class) {
                values.put(name, field.getBoolean(entity) ? 1 : 0);
            } else if (type == String.class) {
                values.put(name, (String) field.get(entity));
            } else {
                values.put(name, (byte[]) field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readValue(Cursor cursor, Field field, Object entity) throws IllegalAccessException {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0) {
            return;
        }
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(entity, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(entity, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(entity, cursor.getInt(index) != 0);
        } else if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else {
            field.set(entity, cursor.getBlob(index));
        }
    }

    private void log(String message) {
        if (debugged) {
            Log.d(TAG, message);
        }
    }
}

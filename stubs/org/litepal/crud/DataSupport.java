// Stand-in for LitePal's org.litepal.crud.DataSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;
import org.litepal.crud.async.FindExecutor;

/**
 * A model class is a SQLite table of its own name, one column per plain field (its superclasses' too), plus the row
 * id (getId); rows are numbered from 1 again once a table is empty.
 */
public class DataSupport {

    private static SQLiteDatabase tablesOf;
    private static final Set<String> tables = new HashSet<>();

    private transient long baseObjId;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> FindExecutor findAllAsync(Class<T> modelClass) {
        // As with findFirstAsync, the rows are read at once on the calling thread, not in the
        // background as LitePal does.
        return new FindExecutor(new ClusterQuery(new String[0]).find(modelClass));
    }

    /** conditions: a where clause with ? marks, then its values; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return database(modelClass).delete(table(modelClass), where, args);
    }

    public static void saveAll(Collection<? extends DataSupport> models) {
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            for (DataSupport model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The row id; 0 for a model neither saved nor read from the database. */
    public long getId() {
        return baseObjId;
    }

    /** Inserts the model, or updates its row when it was saved before. */
    public boolean save() {
        if (baseObjId > 0) {
            return update(baseObjId) > 0;
        }
        long row = database(getClass()).insert(table(getClass()), null, values());
        if (row == -1) {
            return false;
        }
        baseObjId = row;
        return true;
    }

    public int update(long id) {
        // Every column is written, default values included. LitePal's update(id) skips fields
        // still at their default value unless setToDefault names them.
        return database(getClass()).update(table(getClass()), values(), "id = ?", new String[]{String.valueOf(id)});
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), String.valueOf(value));
            }
        }
        return values;
    }

    static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == char.class || type == Character.class) {
                    value = cursor.getString(index).charAt(0);
                } else {
                    value = cursor.getString(index);
                }
                field.set(model, value);
            }
            ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
        }
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The open database, with the model's table created on first use. */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesOf) {
            tablesOf = db;
            tables.clear();
        }
        if (tables.add(table(modelClass))) {
            // The table is made on first use, and its columns are never altered later, unlike
            // LitePal, which builds tables from litepal.xml and upgrades them by version. The id
            // also lacks AUTOINCREMENT, which is why ids come back once a table is empty, while
            // LitePal declares its id column autoincrement.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(modelClass))
                    .append("\" (id INTEGER PRIMARY KEY");
            for (Field field : columns(modelClass)) {
                Class<?> type = field.getType();
                String sqlType = type == String.class || type == char.class || type == Character.class ? "TEXT"
                        : type == float.class || type == double.class || type == Float.class || type == Double.class
                        ? "REAL" : "INTEGER";
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType);
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Plain fields (primitives, their boxes, String) of the class and its superclasses. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                // Fields of other model types or collections get no column, so associations are
                // not stored, unlike LitePal, which maps them to foreign keys or join tables.
                boolean plain = type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                        || type == Boolean.class || type == Character.class;
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && plain && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}

// Stand-in for LitePal's DataSupport (the library is not served by any registry): stores beans in
// SQLite, one table per bean class, made on first use from the class's fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of stored beans. The table is named after the class; each non-static, non-transient
 * field of type String, boolean, a whole number or a decimal number becomes a column of the same
 * name. The row key is the column "id"; a bean field named id receives it after a save or a find.
 */
public class DataSupport {
    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<String> tables = new HashSet<>();

    /**
     * Row id of this object once saved or found; 0 while it has no row. Transient, so Gson and the
     * column list skip it.
     */
    private transient long baseObjId;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    /**
     * Inserts a row, or rewrites this object's row when it already has one. Sets the id afterwards.
     */
    public boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = values(this, false);
        if (baseObjId > 0) {
            return db.update(getClass().getSimpleName(), values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long rowId = db.insert(getClass().getSimpleName(), null, values);
        if (rowId == -1) {
            return false;
        }
        baseObjId = rowId;
        setId(this, rowId);
        return true;
    }

    /**
     * Writes this object's fields into the row with the given id. Fields holding a default value
     * (null, 0, false) are left as they are in the row. Returns the number of rows changed.
     */
    public int update(long id) {
        ContentValues values = values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return database(getClass()).update(getClass().getSimpleName(), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Deletes this object's row. Returns the number of rows deleted (0 if it was never saved).
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = database(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * Opens the database of the current application (again after the application changed) and
     * creates the table of the given class if it does not exist yet.
     */
    static synchronized SQLiteDatabase database(Class<?> type) {
        Context context = LitePalApplication.getContext();
        if (database == null || databaseContext != context || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            databaseContext = context;
            tables.clear();
        }
        if (tables.add(type.getName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(type.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                if (!isId(field)) {
                    sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                }
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    private static ContentValues values(DataSupport bean, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                if (isId(field)) {
                    continue;
                }
                Object value = field.get(bean);
                boolean isDefault = value == null || Boolean.FALSE.equals(value)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0);
                if (skipDefaults && isDefault) {
                    continue;
                }
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void setId(DataSupport bean, long id) {
        try {
            for (Field field : fields(bean.getClass())) {
                if (isId(field)) {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(bean, (int) id);
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(bean, id);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one object of the given class from the cursor's current row.
     */
    static <T> T read(Cursor cursor, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field field : fields(type)) {
                int i = cursor.getColumnIndex(isId(field) ? "id" : field.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(bean, cursor.getString(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(bean, cursor.getInt(i) != 0);
                } else if (t == int.class || t == Integer.class) {
                    field.set(bean, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(bean, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    field.set(bean, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(bean, (byte) cursor.getInt(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(bean, cursor.getFloat(i));
                } else {
                    field.set(bean, cursor.getDouble(i));
                }
            }
            if (bean instanceof DataSupport) {
                ((DataSupport) bean).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

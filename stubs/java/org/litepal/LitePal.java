// Stand-in for LitePal (org.litepal.LitePal): a small ORM over android.database.sqlite, one table per
// model class built by reflection from its fields on first use, keyed by an autoincrement "id".
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        sContext = context;
        // a new application opens the database anew
        sDatabase = null;
        sTables.clear();
    }

    /** The first condition is the where clause, the rest are its "?" arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            // The file name is fixed here; LitePal takes the database name from litepal.xml.
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    /** Creates the model's table the first time it is used and returns its name. */
    public static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        if (sTables.add(modelClass)) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so a field added to a
            // model later gets no column here; LitePal upgrades tables when the version in
            // litepal.xml rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                Class<?> t = f.getType();
                sql.append(", \"").append(f.getName()).append(t == String.class ? "\" TEXT"
                        : t == float.class || t == double.class ? "\" REAL" : "\" INTEGER");
            }
            getDatabase().execSQL(sql.append(")").toString());
        }
        return name;
    }

    /** The model's non-static, non-transient String and primitive fields, except the id key. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Boxed fields such as Integer, and Date fields, get no column here and are
                // neither saved nor loaded; LitePal maps those types as columns too.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().equals("id")
                        || !(f.getType().isPrimitive() || f.getType() == String.class)) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** Column values of a model; booleans are stored as 0/1. */
    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                String key = "\"" + f.getName() + "\"";
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof String) {
                    values.put(key, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Character) {
                    values.put(key, (int) (Character) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(key, ((Number) v).doubleValue());
                } else {
                    values.put(key, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Cursor cursor = getDatabase().query(table(modelClass), null, clause(conditions), args(conditions), null,
                null, order, limit);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, cursor.getString(i));
                    } else if (t == boolean.class) {
                        f.setBoolean(model, cursor.getInt(i) != 0);
                    } else if (t == long.class) {
                        f.setLong(model, cursor.getLong(i));
                    } else if (t == int.class) {
                        f.setInt(model, cursor.getInt(i));
                    } else if (t == short.class) {
                        f.setShort(model, cursor.getShort(i));
                    } else if (t == byte.class) {
                        f.setByte(model, (byte) cursor.getInt(i));
                    } else if (t == char.class) {
                        f.setChar(model, (char) cursor.getInt(i));
                    } else if (t == float.class) {
                        f.setFloat(model, cursor.getFloat(i));
                    } else {
                        f.setDouble(model, cursor.getDouble(i));
                    }
                }
                ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}

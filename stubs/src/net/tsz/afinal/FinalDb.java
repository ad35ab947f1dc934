// Replacement of afinal's FinalDb for this build: real SQLite through android.database.sqlite.
// A class maps to the table named by @Table(name=...) (else its simple name); its declared non-static fields of
// simple types are the columns; a field "id" or "_id" of integer type is the autoincrement key.
// Values go in through ContentValues; a where clause is the caller's own SQL, used as given.
package net.tsz.afinal;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Table;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FinalDb {
	private static final Map<String, FinalDb> DBS = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> checked = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	/** The database "afinal.db". */
	public static FinalDb create(Context context) {
		return create(context, "afinal.db");
	}

	public static synchronized FinalDb create(Context context, String dbName) {
		File file = context.getDatabasePath(dbName);
		FinalDb finalDb = DBS.get(file.getPath());
		if (finalDb == null || !finalDb.db.isOpen()) {
			file.getParentFile().mkdirs();
			finalDb = new FinalDb(SQLiteDatabase.openOrCreateDatabase(file, null));
			DBS.put(file.getPath(), finalDb);
		}
		return finalDb;
	}

	public void save(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(entity.getClass())) {
				Object v = f.get(entity);
				if (isId(f)) {
					continue;
				} else if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof Boolean) {
					values.put(f.getName(), ((Boolean) v) ? 1 : 0);
				} else if (v instanceof Double || v instanceof Float) {
					values.put(f.getName(), ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(f.getName(), ((Number) v).longValue());
				} else {
					values.put(f.getName(), v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		db.insert(table(entity.getClass()), null, values);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		List<Field> fields = columns(clazz);
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(table(clazz), null, strWhere, null, null, null, null);
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (c.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						f.set(entity, read(c, i, f.getType()));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		db.delete(table(clazz), strWhere, null);
	}

	public void deleteAll(Class<?> clazz) {
		db.delete(table(clazz), null, null);
	}

	private static Object read(Cursor c, int i, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return c.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return c.getLong(i);
		} else if (type == short.class || type == Short.class) {
			return c.getShort(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return c.getInt(i) != 0;
		} else if (type == double.class || type == Double.class) {
			return c.getDouble(i);
		} else if (type == float.class || type == Float.class) {
			return c.getFloat(i);
		}
		return c.getString(i);
	}

	private static boolean isId(Field f) {
		return ("id".equals(f.getName()) || "_id".equals(f.getName())) && "INTEGER".equals(sqlType(f.getType()));
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		return null;
	}

	/** The mapped fields of the class: declared, non-static, non-transient, of a simple type. */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			int m = f.getModifiers();
			if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && sqlType(f.getType()) != null) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	/** The table name, creating the table on first use by this instance. */
	private synchronized String table(Class<?> clazz) {
		Table t = clazz.getAnnotation(Table.class);
		// Without @Table, this stub names the table by the class's simple name, unlike afinal,
		// which uses the full class name with its dots turned into underscores. Rows that afinal
		// saved for the same class would therefore sit in a table this code never reads.
		String name = t != null ? t.name() : clazz.getSimpleName();
		if (checked.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
			String sep = "";
			for (Field f : columns(clazz)) {
				sql.append(sep).append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
				if (isId(f)) {
					sql.append(" PRIMARY KEY AUTOINCREMENT");
				}
				sep = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
		return name;
	}
}

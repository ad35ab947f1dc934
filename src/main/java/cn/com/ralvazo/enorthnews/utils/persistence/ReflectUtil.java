/*
 * Maps between JavaBean fields and their accessor methods by reflection. It derives setter and
 * getter names from a field name and type, finds those methods, and invokes them with values
 * converted by ConvertUtil to the target type. The name builders (parSetName, parGetName) and name
 * checks (checkSetMet, checkMethedName) feed the higher-level routines, which copy a bean into a
 * Map, fill a bean from a Map or JSONObject, or read and write one named property. Fields come
 * only from the bean's own class via getDeclaredFields. The setter routines handle String, Date,
 * Integer/int, Long, Double and Boolean, and leave other field types untouched.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ReflectUtil {
	/**
	 * 检查set方法是否存在
	 * 
	 * @param methods
	 * @param fieldSetMet
	 * @return
	 */
	public static boolean checkSetMet(Method[] methods, String fieldSetMet) {
		boolean isBool = false;

		// Compares names only, so any overload with this name counts whatever its parameters; a
		// null name throws NullPointerException here.
		for (Method met : methods) {
			if (fieldSetMet.equals(met.getName())) {
				isBool = true;
				break;
			}
		}
		return isBool;
	}

	/**
	 * 解析set方法
	 * 
	 * @param fieldName
	 * @param className
	 * @return
	 */
	public static String parSetName(String fieldName, String className) {
		// A null or empty field name gives null instead of a method name.
		if (null == fieldName || "".equals(fieldName)) {
			return null;
		}

		String temp = fieldName;

		// The leading "is" is dropped only for boolean or java.lang.Boolean types: field isOpen of
		// type boolean gives setOpen, while isOpen of type String gives setIsOpen.
		if (temp.indexOf("is") == 0
				&& (className.equalsIgnoreCase("boolean") || className
						.equalsIgnoreCase(Boolean.class.getName()))) {
			temp = temp.substring(2, temp.length());
		}

		String pfix = temp.substring(0, 1).toUpperCase();
		String sfix = temp.substring(1);
		// Capitalises the first letter and prefixes set, e.g. title becomes setTitle.
		String fieldSetMet = "set" + pfix + sfix;

		return fieldSetMet;
	}

	/**
	 * 解析get方法
	 * 
	 * @param fieldName
	 * @param className
	 * @return
	 */
	public static String parGetName(String fieldName, String className) {
		if (null == fieldName || "".equals(fieldName)) {
			return null;
		}

		String temp = fieldName;

		if (temp.indexOf("is") == 0
				&& (className.equalsIgnoreCase("boolean") || className
						.equalsIgnoreCase(Boolean.class.getName()))) {
			temp = temp.substring(2, temp.length());
		}

		String pfix = temp.substring(0, 1).toUpperCase();
		String sfix = temp.substring(1);
		String fieldGetMet = "get";
		// Boolean types use the is prefix, so both open and isOpen of type boolean give isOpen,
		// while name of type String gives getName.
		if (className.equalsIgnoreCase("boolean")
				|| className.equalsIgnoreCase(Boolean.class.getName())) {
			fieldGetMet = "is";
		}
		fieldGetMet = fieldGetMet + pfix + sfix;
		return fieldGetMet;
	}

	/**
	 * 检查方法是否存在
	 * 
	 * @param methods
	 * @param methodName
	 * @return
	 */
	public static boolean checkMethedName(Method[] methods, String methodName) {
		boolean isBool = false;

		for (Method met : methods) {
			if (methodName.equals(met.getName())) {
				isBool = true;
				break;
			}
		}
		return isBool;
	}

	public static String parGetName(String fieldName) {
		if (null == fieldName || "".equals(fieldName)) {
			return null;
		}
		String temp = fieldName;
		// Unlike the two-argument form, this strips a leading "is" whatever the field type and
		// always uses get, so isOpen gives getOpen.
		if (temp.indexOf("is") == 0) {
			temp = temp.substring(2, temp.length());
		}
		String pfix = temp.substring(0, 1).toUpperCase();
		String sfix = temp.substring(1);
		String fieldGetMet = "get" + pfix + sfix;
		return fieldGetMet;
	}

	public static Object getValueAutoType(Object object, Object value)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// The runtime type of object chooses the conversion applied to value: an Integer object
		// with value "15" yields ConvertUtil.toInt("15"). A null or empty value, or an object of
		// any other type, is returned unchanged.
		if (value != null && !"".equals(value)) {
			if (object instanceof String) {
				object = ConvertUtil.toString(value);
			} else if (object instanceof Date) {
				object = ConvertUtil.toDate(value);
			} else if (object instanceof Integer) {
				object = ConvertUtil.toInt(value);
			} else if (object instanceof Long) {
				object = ConvertUtil.toLong(value);
			} else if (object instanceof Double) {
				object = ConvertUtil.toDouble(value);
			} else if (object instanceof Boolean) {
				object = ConvertUtil.toBoolean(value);
			}
		}
		return object;
	}

	/**
	 * 执行set方法
	 * 
	 * @param fieldSetMet
	 * @param fieldType
	 * @param bean
	 * @param value
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public static void setValue(Method fieldSetMet, String fieldType,
			Object bean, Object value) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// A null or empty value leaves the property untouched, and a fieldType outside the listed
		// names invokes nothing.
		if (value != null && !"".equals(value)) {
			// The String branch passes value without conversion, so it must already be a String
			// for invoke to accept it.
			if ("String".equals(fieldType)) {
				fieldSetMet.invoke(bean, value);
			} else if ("Date".equals(fieldType)) {
				Date temp = ConvertUtil.toDate(value);
				fieldSetMet.invoke(bean, temp);
			} else if ("Integer".equals(fieldType) || "int".equals(fieldType)) {
				Integer temp = ConvertUtil.toInt(value);
				fieldSetMet.invoke(bean, temp);
			} else if ("Long".equalsIgnoreCase(fieldType)) {
				Long temp = ConvertUtil.toLong(value);
				fieldSetMet.invoke(bean, temp);
			} else if ("Double".equalsIgnoreCase(fieldType)) {
				Double temp = ConvertUtil.toDouble(value);
				fieldSetMet.invoke(bean, temp);
			} else if ("Boolean".equalsIgnoreCase(fieldType)) {
				Boolean temp = ConvertUtil.toBoolean(value);
				fieldSetMet.invoke(bean, temp);
			}
		}
	}

	/**
	 * 执行get方法
	 * 
	 * @param fieldGetMet
	 * @param bean
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public static Object getValue(Method fieldGetMet, Object bean)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {

		return fieldGetMet.invoke(bean);
	}

	/**
	 * 根据属性名称设置属性值
	 * 
	 * @param bean
	 * @param name
	 * @param value
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchFieldException
	 */
	public static void setFieldValue(Object bean, String name, Object value)
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, NoSuchFieldException {
		Class<?> cls = bean.getClass();

		Method[] methods = cls.getDeclaredMethods();

		// getDeclaredField looks only at the bean's own class and throws NoSuchFieldException if
		// name is not declared there. The field's type decides the accessor prefixes.
		String fieldSetName = parSetName(name, cls.getDeclaredField(name)
				.getType().getName());

		String fieldGetName = parGetName(name, cls.getDeclaredField(name)
				.getType().getName());

		// Both accessors must be declared on the class; otherwise the call returns without setting
		// anything.
		if (!checkMethedName(methods, fieldSetName)
				|| !checkMethedName(methods, fieldGetName)) {
			return;
		}

		Method getmethod = cls.getMethod(fieldGetName);

		// The setter is looked up with the getter's return type as its parameter type, and that
		// type's simple name picks the conversion in setValue. getMethod sees only public methods.
		Method fieldSetMet = cls.getMethod(fieldSetName, getmethod
				.getReturnType());
		setValue(fieldSetMet, getmethod.getReturnType().getSimpleName(), bean,
				value);

	}

	/**
	 * 根据属性名称获取属性值
	 * 
	 * @param bean
	 * @param name
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 */
	public static Object getFieldValue(Object bean, String name)
			throws SecurityException, NoSuchFieldException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		Class<?> cls = bean.getClass();

		String fieldGetName = parGetName(name, cls.getDeclaredField(name)
				.getType().getName());

		// Nothing checks that the getter exists, so a missing public getter throws
		// NoSuchMethodException to the caller.
		Method fieldGetMet = cls.getMethod(fieldGetName);
		return getValue(fieldGetMet, bean);
	}

	/**
	 * 对象转换成MAP
	 * 
	 * @param bean
	 * @return
	 */
	public static Map obj2Map(Object bean) {
		Map result = new HashMap();
		Class<?> cls = bean.getClass();
		// 取出bean里的所有方法
		Method[] methods = cls.getDeclaredMethods();
		Field[] fields = cls.getDeclaredFields();

		// Collecting method names into a set lets each field's getter be checked without
		// rescanning the array.
		Set<String> allMethod = new HashSet<String>();
		for (int i = 0; i < methods.length; i++) {
			allMethod.add(methods[i].getName());
		}

		for (Field field : fields) {
			try {

				String fieldGetName = parGetName(field.getName(), field
						.getType().getName());

				if (!allMethod.contains(fieldGetName)) {
					continue;
				}

				Method fieldGetMet = cls.getMethod(fieldGetName);
				Object value = getValue(fieldGetMet, bean);

				// Dates become yyyy-MM-dd HH:mm:ss strings; other values, null included, go in as
				// returned, keyed by field name.
				if (value instanceof Date) {
					value = DateUtil.dateToStr((Date) value, "yyyy-MM-dd HH:mm:ss");
				}

				result.put(field.getName(), value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将json转换成vo
	 * 
	 * @param bean
	 * @param data
	 */
	public static void json2Vo(Object bean,JSONObject data) {
		Class<?> cls = bean.getClass();
		// 取出bean里的所有方法
		Method[] methods = cls.getDeclaredMethods();
		Field[] fields = cls.getDeclaredFields();

		for (Field field : fields) {
			try {
				String fieldSetName = parSetName(field.getName(), field.getType().getName());

				if (!checkSetMet(methods, fieldSetName)) {
					continue;
				}

				// The setter's parameter type must equal the field's declared type exactly for
				// getMethod to find it.
				Method fieldSetMet = cls.getMethod(fieldSetName,
						field.getType());
				if(data.has(field.getName())){
					Object value = data.get(field.getName());
					
					// Absent, null or empty entries are skipped, so the bean keeps its current
					// value for them.
					if(value == null || "".equals(value)){
						continue;
					}
					
					// Unlike setValue, the String branch passes the value through
					// ConvertUtil.toString first. Any exception for a field is discarded and the
					// loop moves to the next field.
					String fieldType = field.getType().getSimpleName();
					
					if ("String".equals(fieldType)) {
						fieldSetMet.invoke(bean, ConvertUtil.toString(value));
					} else if ("Date".equals(fieldType)) {
						Date temp = ConvertUtil.toDate(value);
						fieldSetMet.invoke(bean, temp);
					} else if ("Integer".equals(fieldType) || "int".equals(fieldType)) {
						Integer temp = ConvertUtil.toInt(value);
						fieldSetMet.invoke(bean, temp);
					} else if ("Long".equalsIgnoreCase(fieldType)) {
						Long temp = ConvertUtil.toLong(value);
						fieldSetMet.invoke(bean, temp);
					} else if ("Double".equalsIgnoreCase(fieldType)) {
						Double temp = ConvertUtil.toDouble(value);
						fieldSetMet.invoke(bean, temp);
					} else if ("Boolean".equalsIgnoreCase(fieldType)) {
						Boolean temp = ConvertUtil.toBoolean(value);
						fieldSetMet.invoke(bean, temp);
					}
					
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 将MAP转换成对象
	 * 
	 * @param bean
	 * @param data
	 */
	public static void setFieldValue(Object bean, Map data) {
		Class<?> cls = bean.getClass();
		// 取出bean里的所有方法
		Method[] methods = cls.getDeclaredMethods();
		Field[] fields = cls.getDeclaredFields();

		for (Field field : fields) {
			try {
				String fieldSetName = parSetName(field.getName(), field
						.getType().getName());

				if (!checkMethedName(methods, fieldSetName)) {
					continue;
				}

				Method fieldSetMet = cls.getMethod(fieldSetName,
						field.getType());
				// A key missing from the map yields null, which setValue treats as nothing to set.
				Object value = data.get(field.getName());

				setValue(fieldSetMet, field.getType().getSimpleName(), bean,
						value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}

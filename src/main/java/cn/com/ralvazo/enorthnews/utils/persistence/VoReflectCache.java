/*
 * Builds and caches, per class, the table name from @Table, the getter/setter pair for each
 * @Column-annotated getter keyed by column name, and the primary-key column names. The cache is a
 * static HashMap filled on first request and never evicted.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓冲
 */
public class VoReflectCache{
	private static Map<String,VoReflectVo> voReflectCache = new HashMap<String,VoReflectVo>();
	
	private static Method getMethod(Method[] methods,String methodName){
		for(Method method : methods){
			if(method.getName().equals(methodName)){
				return method;
			}
		}
		return null;
	}
	
	
	private static VoReflectVo orgGet(Class c){
		VoReflectVo result = new VoReflectVo();
		Method[] methods = c.getDeclaredMethods();
		if(c.isAnnotationPresent(Table.class)){
			Table t = (Table)c.getAnnotation(Table.class);	
			result.setTableName(t.tablename());
		}
		
		for(Method method : methods){
			String name = method.getName();
			
			if(method.isAnnotationPresent(Column.class)){
				Column anno = method.getAnnotation(Column.class);
				boolean canSet = false;
				
				// A getX or isX getter is paired with setX only if such a method is declared; key
				// columns are listed even without a setter.
				if(name.indexOf("get") == 0){
					name = name.replaceFirst("get", "set");
					canSet = true;
				}
				
				if(name.indexOf("is") == 0){
					name = name.replaceFirst("is", "set");
					canSet = true;
				}
				
				if(canSet){
					Method m = getMethod(methods,name);
					if(m != null){
						ColumnReflectVo civo = new ColumnReflectVo();
						civo.setColumn(anno);
						civo.setSetMethod(m);
						civo.setGetMethod(method);
						result.getFieldInfo().put(anno.name(),civo);
					}
				}
				
				if(anno.isPk()){
					result.getPriList().add(anno.name());
				}
			}
		}
		
		return result;
	}
	
	public static VoReflectVo get(Class c){
		String key = c.getName();
		
		// Class names are cut at the first $$, so a generated subclass such as a.B$$Ext shares
		// a.B's entry.
		int index = key.indexOf("$$");
		if(index != -1){
			key = key.substring(0,index);
		}
		
		VoReflectVo info = voReflectCache.get(key);
		if(info == null){
			info = orgGet(c);
			// Stored under the same trimmed key it is read under.
			voReflectCache.put(key, info);
		}
		
		return info;
	}
}

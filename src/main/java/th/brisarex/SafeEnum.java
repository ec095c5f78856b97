package th.brisarex;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

/**
 * 
 * 安全的"枚举"类 <br>
 * 
 * 使用SafeEnum能够做到枚举类的位置变动(但要注意不能删除之前的枚举值,这里是允许扩展)<br>
 * 
 * class SystemType extends SafeEnum<SystemType>{<br>
 * 
 * private static final SafeEnum.SafeEnumCollection<SystemType> values = new SafeEnum.SafeEnumCollection<SystemType>();<br>
 * public static final SystemType em5 = new SystemType("emp", "添加人");<br>
 * public static final SystemType worker = new SystemType("worker", "工人");<br>
 * private SystemType(String parentDeptname, String name) {<br>
 *   super(values, parentDeptname, name);<br>
 * } <br>
 * }<br>
 * 
 * 枚举类需要如上的方式书写
 *
 * @param <T>
 */
public class SafeEnum<T extends SafeEnum<T>> {

	/**
	 * Registry of each subclass's collection, keyed by concrete class. It is filled only by the
	 * constructor, so a class appears here once its static initializer has built at least one
	 * constant.
	 */
	private static Map<Type, SafeEnumCollection<?>> enums = new HashMap<>();

	private String name;

	private String description;
/**
 * 实际构造函数
 * @param values 相同值存储的set
 * @param name 名称
 * @param description 描述
 */
	protected SafeEnum(SafeEnumCollection<T> values, String name,
			String description) {
		// Static fields initialize in textual order, so the collection field must come before the
		// constants or it is still null here.
		Preconditions.checkNotNull(values, "values应在枚举声明前初始化");
		this.name = name;
		this.description = description;
		// The name is checked before adding, so a collection never holds two constants with the
		// same name.
		Preconditions.checkArgument(!values.containsName(name),"重复的name:%s.%s",getClass(),name);
		values.add((T) this);
		// Only the first collection seen for a class is registered; later ones are not.
		if (!enums.containsKey(this.getClass())) {
			enums.put(this.getClass(), values);
		}
	}

	public String name() {
		return this.name;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal only for the same concrete class with equal name and description; hashCode uses
		// the same two fields.
		boolean result = false;
		if (obj != null) {
			if (this == obj) {
				result = true;
			} else if (Objects.equal(this.getClass(), obj.getClass())) {
				SafeEnum<?> that = (SafeEnum<?>) obj;
				result = Objects.equal(this.name, that.name())
						&& Objects.equal(this.description, that.getDescription());
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.name, this.description);
	}

	@Override
	public String toString() {
		return String.format("%s(%s)", this.name, this.description);
	}

	/**
	 * 获得指定枚举
	 * 
	 * @param clazz 类
	 * @param name 枚举名字
	 * @param defaultValue 默认值
	 * @return 枚举
	 */
	public static <T extends SafeEnum<T>> T valueOf(Class<T> clazz,
			String name, T defaultValue) {
		Preconditions.checkNotNull(name, "SafeEnum.valueOf: name参数应不为空");
		// Initializing the class runs its static initializer, which fills the registry. A class
		// literal alone does not trigger this.
		try {  
            Class.forName(clazz.getName(), true, clazz.getClassLoader());  
        } catch (ClassNotFoundException ex) {  
            throw new RuntimeException("safe enum class error"+clazz, ex);  
        }  
		// Fails for a class that has declared no constants.
		Preconditions.checkState(enums.containsKey(clazz),
				"SafeEnum.valueOf: clazz[" + clazz.getName() + "]无效");
		SafeEnumCollection<T> values = (SafeEnumCollection<T>) enums
				.get(clazz);
		return values.valueOf(name, defaultValue);
	}

	/**
	 * 获得指定枚举
	 * 
	 * @param clazz 类
	 * @param name 枚举名字
	 * @return 枚举
	 */
	public static <T extends SafeEnum<T>> T valueOf(Class<T> clazz,
			String name) {
		// A null default turns an unknown name into a NullPointerException below.
		T value = valueOf(clazz, name, null);
		Preconditions.checkNotNull(value, "SafeEnum.valueOf:%s[%s无效]", clazz.getCanonicalName(),name);
		return value;
	}

	/**
	 * 需要扩展的类内部必须声明一个本类型的SafeEnumCollection充当values()
	 * @see SafeEnumCollection
	 */
	public static class SafeEnumCollection<T extends SafeEnum<T>> {
		private Map<String, T> values;

		public SafeEnumCollection() {
			// LinkedHashMap keeps declaration order, which values() then returns.
			this.values = new LinkedHashMap<String, T>();
		}

		public boolean containsName(String name) {
			return this.values.containsKey(name);
		}

		void add(T value) {
			this.values.put(value.name(), value);
		}

		public T valueOf(String name) {
			Preconditions.checkNotNull(name, "SafeEnum.valueOf: name参数应不为空");
			// An unknown name throws IllegalStateException rather than returning null.
			Preconditions.checkState(this.values.containsKey(name),
					"SafeEnum.valueOf: name[" + name + "]无效");
			return valueOf(name, null);
		}

		public T valueOf(String name, T defaultValue) {
			T result = defaultValue;
			if (this.values.containsKey(name)) {
				result = this.values.get(name);
			}
			return result;
		}

		public Set<T> values() {
			// A fresh copy, so callers cannot change the collection through it.
			return new LinkedHashSet<T>(values.values());
		}
	}
}

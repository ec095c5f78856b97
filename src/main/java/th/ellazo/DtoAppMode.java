/*
 * Defines the two app modes, Dev and Prod, as SafeEnum constants registered in one shared
 * collection, with name lookups delegating to it.
 */
package th.ellazo;

import java.util.Set;

import th.brisarex.SafeEnum;

public class DtoAppMode extends SafeEnum<DtoAppMode>{

	/**
	 * Declared before the constants so it exists when their constructors register; Java runs
	 * static initializers in text order.
	 */
	private static SafeEnumCollection<DtoAppMode> values = new SafeEnumCollection<DtoAppMode>();
	
	public static DtoAppMode Dev = new DtoAppMode("Dev", "Dev开发模式");
	
	public static DtoAppMode Prod = new DtoAppMode("Prod", "Prod产品模式,发布App时应换为Prod模式，尤其是iphone会用作notify token的依据");
	
	protected DtoAppMode(String name, String description) {
		super(values, name, description);
	}
	
	public static DtoAppMode valueOf(String value){
		return values.valueOf(value);
	}
	
	public static DtoAppMode valueOf(String value, DtoAppMode defaultValue){
		return values.valueOf(value, defaultValue);
	}
	 
	public static Set<DtoAppMode> values(){
		return values.values();
	}
	
	public static boolean isValid(String value){
		return values.containsName(value);
	}
}

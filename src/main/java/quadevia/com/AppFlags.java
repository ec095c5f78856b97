/*
 * Holds one compile-time constant debug switch, set to false.
 */
package quadevia.com;

public final class AppFlags {


	/**
	 * debug flag
	 */
	public static final boolean DEBUG = false;

	
	
}

/*
 * Holds one helper, alwaysTrue, which returns true unconditionally.
 */
package tac.com.m2m.util;

public class Defaults {

	public static boolean alwaysTrue() {
		return true;
	}
}

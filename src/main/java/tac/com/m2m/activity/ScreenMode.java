/*
 * The two content states MainTVActivity switches between and saves as instance state.
 */
package tac.com.m2m.activity;

enum ScreenMode {
    LOGIN, TV
}

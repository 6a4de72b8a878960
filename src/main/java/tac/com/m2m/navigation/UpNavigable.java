/*
 * A fragment tells its host whether to show the Up button and whether it handles back itself.
 */
package tac.com.m2m.navigation;

public interface UpNavigable {
    public boolean consumesBackPress();

    public boolean showsUpButton();
}

/*
 * Declares one integer identifier constant, which callers inline at compile time.
 */
package android.support.v7.recyclerview;

public final class R$id {
    public static final int item_touch_helper_previous_elevation = 2131361800;
}

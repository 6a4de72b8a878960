/*
 * Abstract base that keeps a FragmentActivity, set through setActivity, in a private field.
 */
package tac.com.m2m.di;

import android.support.v4.app.FragmentActivity;

public abstract class ActivityHolder {

    private FragmentActivity activity;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }
}

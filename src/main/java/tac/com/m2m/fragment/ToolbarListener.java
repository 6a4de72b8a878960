/*
 * Callback that hands a Toolbar to its implementer.
 */
package tac.com.m2m.fragment;

import android.support.v7.widget.Toolbar;

public interface ToolbarListener {
    void setToolbar(Toolbar toolbar);
}

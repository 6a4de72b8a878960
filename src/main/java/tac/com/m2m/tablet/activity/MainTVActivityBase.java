/*
 * Limits ContentActivity to content fragments that also implement GuideScreenListener, and adds no
 * behaviour of its own.
 */
package tac.com.m2m.tablet.activity;

import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.navigation.ContentActivity;
import tac.com.m2m.navigation.ContentFragment;

public abstract class MainTVActivityBase<T extends ContentFragment & GuideScreenListener>
    extends ContentActivity<T> {
}

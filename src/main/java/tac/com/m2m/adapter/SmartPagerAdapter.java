/*
 * Abstract PagerAdapter base that declares no members of its own.
 */
package tac.com.m2m.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class SmartPagerAdapter extends PagerAdapter {
}

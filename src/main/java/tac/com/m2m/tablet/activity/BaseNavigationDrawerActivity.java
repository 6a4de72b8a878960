/*
 * Base for screens with a navigation drawer. On create it keeps the screen on, builds a presenter
 * from the subclass and hands it this activity, and wires the drawer fragment to the drawer
 * layout. It then links the RotationView to the zoom view and to the drawer's list. Back closes an
 * open drawer first and only then falls through to normal back handling.
 */
package tac.com.m2m.tablet.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.di.ActivityHolder;
import tac.com.m2m.navigation.ContentActivity;
import tac.com.m2m.navigation.NavigationDrawerCallbacks;
import tac.com.m2m.navigation.NavigationDrawerFragment;
import tac.com.m2m.view.RotationView;
import tracker.ActivityTracker;

public abstract class BaseNavigationDrawerActivity extends ContentActivity implements NavigationDrawerCallbacks {
	private ActivityHolder presenter;

	@InjectView(R.id.zoom_view)
	protected RelativeLayout mZoomView;
	@InjectView(R.id.rotation_view)
	protected RotationView mDividerView;
	protected NavigationDrawerFragment drawerFragment;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		ActivityTracker.onActivityCreated(this);
		presenter = createPresenter();
		presenter.setActivity(this);
		// The drawer fragment is looked up, not created, so the layout must hold one with id
		// navigation_drawer. If it is missing, the result is null and setUp throws.
		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		// Set up the drawer.
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

		// Both view fields are used here without a null check, so they must already be bound by
		// this point.
		mDividerView.setContentView(mZoomView);
		mDividerView.attachToList(drawerFragment.getView(), drawerFragment.getDrawerList());
	}

	@Override
	public void onBackPressed() {
		if (drawerFragment.isDrawerOpen()) {
			drawerFragment.closeDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Called once per onCreate. The returned holder gets this activity right away through
	 * setActivity.
	 */
	protected abstract ActivityHolder createPresenter();
}

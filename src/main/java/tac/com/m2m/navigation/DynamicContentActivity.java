package tac.com.m2m.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

import di.Injector;

import tac.com.m2m.util.FragmentHelper;

/**
 * Like ContentActivity, but the fragment class comes from the "SOURCE_FRAGMENT_CLASS" intent
 * extra, and there is no onContentReady hook.
 */
public class DynamicContentActivity extends AppCompatActivity {
    protected Fragment fragment;
    protected Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        // After recreation the restored fragment is reused; adding again would stack a duplicate
        // in R.id.container.
        if (savedInstanceState == null) {
            fragment = createFragment();
            // A null fragment leaves the container empty.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                        .commit();
            }
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitle());
            setSupportActionBar(toolbar);
            configureUpButton(fragment);
            onToolbarReady(toolbar);
        }
    }

    protected void onToolbarReady(Toolbar toolbar) {
    }

    protected int getLayoutId() {
        return R.layout.activity_tool_container;
    }

    protected Fragment createFragment() {
        Intent intent = getIntent();
        // The extra must be a Class or the cast throws a ClassCastException.
        Class fcls = (Class) intent.getSerializableExtra("SOURCE_FRAGMENT_CLASS");
        return (Fragment) FragmentHelper.createInstance(fcls);
    }

    protected void configureUpButton(Fragment fragment) {
        if (fragment instanceof UpNavigable) {
            UpNavigable navigable = (UpNavigable) fragment;
            if (navigable.showsUpButton()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    @Override public boolean onSupportNavigateUp() {
        Fragment fragment = getCurrentFragment();
        // Up acts as back unless the fragment consumes it; super skips this class's exit
        // animation.
        if (!(fragment instanceof UpNavigable) || !((UpNavigable) fragment).consumesBackPress()) {
            super.onBackPressed();
        }
        return false;
    }

    public Fragment getCurrentFragment() {
        return fragment;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Subclasses choose the exit animation through getExitAnimation.
        overridePendingTransition(R.anim.none_animation, getExitAnimation());
    }

    public int getExitAnimation() {
        return R.anim.slide_out_right;
    }
}

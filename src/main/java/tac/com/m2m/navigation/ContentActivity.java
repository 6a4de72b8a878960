/*
 * Hosts one fragment in R.id.container below an optional toolbar, and subclasses supply that
 * fragment through createFragment. On a first creation the fragment is built and added, then
 * onContentReady runs. On re-creation the fragment manager's restored instance is looked up
 * instead, and both hooks are skipped. The toolbar step runs in both cases, so configureUpButton
 * always sees the current fragment.
 */
package tac.com.m2m.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

import di.Injector;

/**
 * Base class for fragment containers. Inject your fragment by implementing #createFragment
 */
public abstract class ContentActivity<T extends Fragment> extends AppCompatActivity {
    protected T fragment;
    protected Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        setContentView(getLayoutId());
        // Views are bound only after setContentView, because they come from the layout it sets.
        ButterKnife.inject(this);
        if (savedInstanceState == null) {
            fragment = createFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                        .commit();
            }
            // Runs right after the add is committed, so the fragment's views may not exist yet.
            onContentReady();
        } else {
            // The fragment manager re-adds the old fragment itself, so building another one here
            // would put two in the container.
            fragment = (T) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // The toolbar is optional: a layout without R.id.toolbar_actionbar skips the title, the
        // support action bar and the Up button setup.
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitle());
            setSupportActionBar(toolbar);
            configureUpButton(fragment);
            onToolbarReady(toolbar);
        }
    }

    protected void onContentReady() {
    }

    protected void onToolbarReady(Toolbar toolbar) {
    }

    protected int getLayoutId() {
        return R.layout.activity_tool_container;
    }

    protected abstract T createFragment();

    /**
     * A fragment that is not UpNavigable leaves the Up button as it was.
     */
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
        if (!(fragment instanceof UpNavigable) || !((UpNavigable) fragment).consumesBackPress()) {
            // Calls the base back handling directly, so the exit animation in this class's
            // onBackPressed is not applied on the Up path.
            super.onBackPressed();
        }
        return false;
    }

    public Fragment getCurrentFragment() {
        return fragment;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling; it sets no enter animation and uses getExitAnimation,
        // which subclasses can override, for the leaving screen.
        overridePendingTransition(R.anim.none_animation, getExitAnimation());
    }

    public int getExitAnimation() {
        return R.anim.slide_out_right;
    }
}

/*
 * Shows a full-screen settings fragment with the toolbar hidden. start() builds the launch intent
 * with the FULL_SCREEN_MODE extra set to true, and falls back to the application context when no
 * context is given. Back and key events go to the settings fragment first; when the fragment does
 * not handle them, the default activity handling runs. The Home item and onLoaded both finish the
 * activity, and Home also plays a slide-out transition.
 */
package tac.com.m2m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.callback.OnLoadedListener;
import tac.com.m2m.fragment.settings.SettingsFullSettingsHolderFragment;
import tac.com.m2m.navigation.ContentActivity;

public class SettingsActivity extends ContentActivity implements OnLoadedListener {


    @Override
    protected Fragment createFragment() {
        return createSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);
    }

    protected SettingsFullSettingsHolderFragment createSettingsFragment() {
        return new SettingsFullSettingsHolderFragment();
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("FULL_SCREEN_MODE", true);
        return intent;
    }

    public static void start(Context context) {
        Intent intent;
        if (context == null) {
            // no caller context: start from the application context in a new task
            context = App.getContext();
            intent = createIntent(context);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = createIntent(context);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Called right after finish so the closing screen slides out to the right instead
                // of using the default transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The settings take Back first (it closes the open screen); then it leaves.
        if (!createdFragment().consumesBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return createdFragment().handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return createdFragment().handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /**
     * Casts whatever getCurrentFragment returns; this relies on the content fragment being the one
     * createSettingsFragment made.
     */
    private SettingsFullSettingsHolderFragment createdFragment() {
        return (SettingsFullSettingsHolderFragment) getCurrentFragment();
    }

    @Override
    public void onLoaded() {
        // Loading completion closes the settings screen.
        finish();
    }
}

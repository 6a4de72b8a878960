/*
 * Lists the settings categories. A click highlights the button and broadcasts the chosen fragment
 * class locally, and the listening container shows that fragment. The chosen class survives
 * recreation through the instance state and defaults to GeneralSettingsFragment. It is broadcast
 * again on the first onResume after each view creation.
 */
package tac.com.m2m.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.tac.m2m.tv.R;

import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.fragment.settings.ethernet.EthernetSettingsFragment;
import tac.com.m2m.fragment.settings.wifi.WifiSettingsFragment;

public class SettingsSubMenuFragment extends BaseFragment {
    /**
     * Not saved, so after recreation no button is highlighted until the next click.
     */
    private int selectedButtonId = View.NO_ID;

    /**
     * Extra key for the broadcast class and for the saved state entry.
     */
    public static String selectedFragmentKey = "SELECTED_FRAGMENT_KEY";

    public static String selectedFragmentAction = "tac.com.m2m.fragment.settings.SettingsSubMenuFragment.SELECTED_FRAGMENT_ACTION";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // An absent or null saved entry falls back to the general page.
            selectedFragmentClass =
                    (Class<Fragment>) savedInstanceState.getSerializable(selectedFragmentKey);

            if (selectedFragmentClass == null) {
                selectedFragmentClass = GeneralSettingsFragment.class;
            }
        } else {
            selectedFragmentClass = GeneralSettingsFragment.class;
        }

        // The initial category is broadcast once per view creation, so content appears without a
        // click. The container listens only from its onResume, which runs before this one's.
        selectionPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before sending, so later resumes, such as a return from another activity, do not
        // broadcast again.
        if (selectionPending) {
            selectionPending = false;
            broadcastSelection(selectedFragmentClass);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(selectedFragmentKey, selectedFragmentClass);
    }

    @OnClick({
            R.id.general_settings,
            R.id.display_settings,
            R.id.wifi_settings,
            R.id.ethernet_settings,
            R.id.sound_settings})
    public void onClick(View view) {
        Class<? extends Fragment> fragmentClass = null;
        switch (view.getId()) {
            case R.id.general_settings:
                fragmentClass = GeneralSettingsFragment.class;
                break;
            case R.id.display_settings:
                fragmentClass = DisplaySettingsFragment.class;
                break;
            case R.id.sound_settings:
                fragmentClass = SoundSettingsFragment.class;
                break;
            case R.id.wifi_settings:
                fragmentClass = WifiSettingsFragment.class;
                break;
            case R.id.ethernet_settings:
                fragmentClass = EthernetSettingsFragment.class;
                break;
            default:
                return;
        }

        if (selectedButtonId != View.NO_ID) {
            getView().findViewById(selectedButtonId).setSelected(false);
        }

        selectedButtonId = view.getId();

        view.setSelected(true);

        setFocusId(view.getId());
        selectedFragmentClass = fragmentClass;

        // Unlike MenuFragment, every click broadcasts, even for the category already shown, so the
        // listener decides whether to reload.
        broadcastSelection(fragmentClass);
    }

    private void broadcastSelection(Class<? extends Fragment> fragmentClass) {
        // Class is Serializable, so it can travel as an intent extra within the process.
        Intent intent = new Intent(selectedFragmentAction);
        intent.putExtra(selectedFragmentKey, fragmentClass);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    protected boolean canMoveFocusTo(int viewId) {
        // Searches only this fragment's view, so focus can move only to views inside the sub-menu.
        View view = getView();
        View foundView = view.findViewById(viewId);
        return foundView != null;
    }

    private Class<? extends  Fragment> selectedFragmentClass;
    /**
     * True from view creation until the next onResume sends the selection.
     */
    private boolean selectionPending;
}

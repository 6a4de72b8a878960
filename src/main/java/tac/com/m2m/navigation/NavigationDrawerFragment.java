/*
 * Shows a drawer with the user name, the device name, a logout button and a single-choice menu,
 * and reports each pick to the host activity. The host must implement NavigationDrawerCallbacks,
 * which onAttach checks. It must call setUp or setUpWithView before openDrawer, closeDrawer,
 * onConfigurationChanged or onOptionsItemSelected, because these use the drawer layout or toggle
 * set there. A row tap goes through selectItem: it checks the row, closes the drawer, then calls
 * the callback. The selected position is kept across re-creation in the saved-instance bundle.
 */
package tac.com.m2m.navigation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import java.util.Arrays;

import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.adapter.DrawerAdapter;
import tac.com.m2m.util.LoginPrefs;

public class NavigationDrawerFragment extends Fragment {
    ActionBarDrawerToggle drawerToggle;
    NavigationDrawerCallbacks callbacks;
    /**
     * Read from default preferences in onCreate; DrawerToggle sets it to true on the first open.
     */
    boolean drawerLearned;

    protected DrawerLayout drawerLayout;
    protected ListView drawerList;
    protected ListAdapter adapter;
    protected TextView usernameView;
    protected TextView deviceView;

    private View drawerAnchor;
    private boolean restoredState;
    /**
     * Starts at 0, so the first row is checked on a fresh start.
     */
    protected int selectedPosition = 0;
    View rootView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("navigation_drawer_learned", false);
        if (savedInstanceState != null) {
            // Reads the key written in onSaveInstanceState, so a re-created drawer checks the same
            // row again.
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            restoredState = true;
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this the fragment would not receive onOptionsItemSelected, and the toggle would
        // never see home button clicks.
        setHasOptionsMenu(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        usernameView = (TextView) rootView.findViewById(R.id.txt_username);
        deviceView = (TextView) rootView.findViewById(R.id.txt_user_device);
        deviceView.setText(M2MAppImpl.getDeviceName());
        usernameView.setText(LoginPrefs.getUsername(getActivity()));
        drawerList = (ListView) rootView.findViewById(R.id.drawer_menu_list);
        View logoutView = rootView.findViewById(R.id.btn_logout);
        logoutView.setOnClickListener(new LogoutClickListener(this));

        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        // The labels come from the string array that M2MAppImpl.getDrawerMenuResId picks.
        String[] drawerNames = getResources().getStringArray(M2MAppImpl.getDrawerMenuResId());
        adapter = new DrawerAdapter(getActivity(), Arrays.asList(drawerNames));
        drawerList.setAdapter(adapter);

        // Checks the saved or default row on the new list.
        drawerList.setItemChecked(selectedPosition, true);
        return rootView;
    }

    public boolean isDrawerOpen() {
        // False before setUp, because drawerLayout is still null then.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerAnchor);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerAnchor);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerAnchor);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Finds the anchor by id in the activity, so the activity's layout must already contain
        // it.
        setUpWithView(getActivity().findViewById(fragmentId), drawerLayout);
    }

    public void setUpWithView(View view, DrawerLayout drawerLayout) {
        drawerAnchor = view;
        this.drawerLayout = drawerLayout;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        drawerToggle =
                new DrawerToggle(this, getActivity(), this.drawerLayout, R.string.navigation_drawer_open,
                                 R.string.navigation_drawer_close);
        // Posting waits for the drawer layout's pending work before syncState aligns the indicator
        // with the drawer's open state.
        this.drawerLayout.post(new DrawerSyncRunnable(this));
        // The toggle now gets every open, close and slide event, and passes them on as
        // DrawerToggle defines.
        this.drawerLayout.setDrawerListener(drawerToggle);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        this.drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
    }

    public void selectItem(int position) {
        // The row is checked first, then the drawer closes, and the activity hears of the pick
        // last.
        updateSelection(position);
        hideDrawer();
        notifyPositionSelected(position);
    }

    /**
     * Stores the position and checks that row without scrolling; ChannelDrawerFragment overrides
     * this to scroll as well.
     */
    protected void updateSelection(int newPosition) {
        if (adapter != null) {
            if (selectedPosition != newPosition) {
                selectedPosition = newPosition;
            }
        }

        if (drawerList != null) {
            drawerList.setItemChecked(selectedPosition, true);
        }
    }

    public void hideDrawer() {
        if (drawerLayout != null) {
            // The null check lets this run before setUp, unlike closeDrawer.
            drawerLayout.closeDrawer(drawerAnchor);
        }
    }

    private void notifyPositionSelected(int position) {
        if (callbacks != null) {
            callbacks.onDrawerItemSelected(position);
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without NavigationDrawerCallbacks fails here at attach time with a clearer
            // message.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // With callbacks cleared, notifyPositionSelected does nothing after detach.
        callbacks = null;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle goes first; if it handled the home item, the click is consumed there.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public ListView getDrawerList() {
        return drawerList;
    }

    /**
     * Returns the view stored in onCreateView by this class or a subclass, not the framework's
     * stored view.
     */
    @Override
    public View getView() {
        return rootView;
    }
}

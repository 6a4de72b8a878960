/*
 * Provides the settings screen for the device name and the factory reset. The spinner lists the
 * predefined names from a string array, and a custom entry pairs with a free-text field. A saved
 * name that is not in the array is treated as custom and shown in that field. A RESULT_OK result
 * with request code 1 starts ResetToFactoryService with a result receiver. Its status codes drive
 * a progress dialog, an error toast and the host's onLoaded. A lazily created Handler runs delayed
 * runnables, such as the deferred name save, without duplicates.
 */
package tac.com.m2m.fragment.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.callback.OnLoadedListener;
import tac.com.m2m.helper.ResetResultReceiver;
import tac.com.m2m.helper.ResetToFactoryService;
import tac.com.m2m.helper.ResultListener;

public class GeneralSettingsFragment extends ProcessNumberInputFragment implements ResultListener {

    @InjectView(R.id.boxNameValue)
    protected Spinner mSpinner;

    @InjectView(R.id.boxCustomNameValue)
    protected EditText mCustomValue;

    @InjectView(R.id.resetToFactorySetting)
    protected TextView mResetText;

    String deviceName;
    /**
     * Request code for a result that carries a new device name under DEVICE_NAME_SETTINGS_KEY.
     */
    private final int deviceNameRequestCode = 1000;
    /**
     * Spinner entry selected for custom names; getPosition returns -1 when the array lacks it.
     */
    String customLabel;
    ArrayAdapter<String> nameAdapter;
    private OnLoadedListener settingsHost;
    private ResetResultReceiver resetReceiver;
    private ProgressDialog resetProgressDialog;

    private Handler handler;
    /**
     * Kept as one instance, so scheduleRunnable can cancel an earlier post of it.
     */
    Runnable deferredNameUpdate = new DeviceNameSaveRunnable(this);
    private int[] inputIds = {R.id.boxCustomNameValue, R.id.date_time_time_edit_text, R.id.date_time_date_edit_text};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnLoadedListener, or this cast throws
        // ClassCastException.
        settingsHost = (OnLoadedListener) context;
    }

    private Handler getHandler() {
        if (handler == null) {
            // Created on first use and bound to the looper of the calling thread.
            handler = new Handler();
        }
        return handler;
    }

    void scheduleRunnable(Runnable runnable, long delay) {
        // Removing first leaves only the latest post pending; for example, three edits 100 ms
        // apart with a 500 ms delay run the runnable once.
        getHandler().removeCallbacks(runnable);
        getHandler().postDelayed(runnable, delay);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a later reset result skips the host callback.
        settingsHost = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_general_settings;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        String[] deviceNames = getResources().getStringArray(R.array.box_places_array);
        nameAdapter = new ArrayAdapter<>(getActivity(), R.layout.device_name_item, deviceNames);
        mSpinner.setAdapter(nameAdapter);
        mSpinner.setOnItemSelectedListener(new DeviceNameSelectionListener(this));
        // The saved name, or the default name string when none is stored.
        setDeviceName(getSavedDeviceName());
        customLabel = getString(R.string.custom);
        if (isCustomName(deviceNames, deviceName)) {
            mCustomValue.setText(deviceName);
            // For example, a saved name outside the array fills the text field and selects the
            // custom entry instead.
            mSpinner.setSelection(nameAdapter.getPosition(customLabel));
        } else {
            mSpinner.setSelection(nameAdapter.getPosition(deviceName));
        }

        mCustomValue.addTextChangedListener(new CustomNameWatcher(this));

        mResetText.setOnClickListener(new ResetToFactoryClickListener(this));
        mSpinner.requestFocus();
    }

    private void startFactoryReset() {
        // The receiver is built with a Handler on the current thread, which it uses to deliver the
        // service's results.
        resetReceiver = new ResetResultReceiver(new Handler());
        resetReceiver.setListener(this);

        Intent syncFactoryIntent = new Intent(Intent.ACTION_SYNC, null, getContext(), ResetToFactoryService.class);
        // The receiver goes to the service inside the intent extra, and this fragment is its
        // listener.
        syncFactoryIntent.putExtra("ResetToFactoryService.Extra", resetReceiver);
        App.getContext().startService(syncFactoryIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A returned name only replaces the in-memory name here.
            case deviceNameRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    String returnValue = data.getStringExtra("DEVICE_NAME_SETTINGS_KEY");
                    setDeviceName(returnValue);
                }
                break;
            // Request code 1 with RESULT_OK is the confirmation that starts the factory reset.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    startFactoryReset();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("DEVICE_NAME_SETTINGS_KEY", deviceName);
    }

    @Override
    protected void savePreferences(SharedPreferences.Editor editor) {
        super.savePreferences(editor);
    }

    public static String getSavedDeviceName() {
        // Falls back to the default name string when no name is stored in the preferences.
        String defaultName = App.getContext().getResources().getString(R.string.default_device_name);
        return App.getPreferences().getString("DEVICE_NAME_SETTINGS_KEY", defaultName);
    }

    // A name not among the predefined ones is a custom name
    private boolean isCustomName(String[] strings, String element) {
        // The match is exact, so a null name matches nothing and counts as custom.
        for (String str : strings) {
            if (str.equals(element))
                return false;
        }
        return true;
    }

    void setCustomEnabled(boolean enabled) {
        mCustomValue.setEnabled(enabled);
        if (enabled) {
            // Enabling fills the field with the current name and focuses it; disabling clears the
            // field.
            mCustomValue.setText(deviceName);
            mCustomValue.requestFocus();
        } else {
            mCustomValue.setText(null);
        }
    }

    private void setDeviceName(String name) {
        this.deviceName = name;
    }

    @Override
    protected int[] getInputIds() {
        return inputIds;
    }

    @Override
    public void onResult(int statusCode, Bundle resultData) {
        // Status 0 means running, 1 finished and 2 failed, as the log lines show.
        if (statusCode == 0) {
            Log.d(TAG, "Status Running");
            // The dialog cannot be cancelled by the user, so it stays until a finished or error
            // status cancels it.
            resetProgressDialog = ProgressDialog.show(getContext(), getString(R.string.attention),
                    getString(R.string.prepare_factory_settings), false, false);
            resetProgressDialog.show();
        } else if (statusCode == 1) {
            Log.d(TAG, "Status Finished");
            // The dialog exists only if the running status came first.
            if (resetProgressDialog != null) {
                resetProgressDialog.cancel();
            }
            // Tells the host activity that the reset has finished, unless this fragment has left it.
            if (settingsHost != null) {
                settingsHost.onLoaded();
            }
        } else if (statusCode == 2) {
            Log.d(TAG, "Status Error");
            if (resetProgressDialog != null) {
                resetProgressDialog.cancel();
            }
            // Uses the application context, so the toast does not depend on this fragment still
            // being attached.
            Toast.makeText(App.getContext(), R.string.reset_to_factory_setting_is_failed, Toast.LENGTH_LONG).show();
        }
    }
}

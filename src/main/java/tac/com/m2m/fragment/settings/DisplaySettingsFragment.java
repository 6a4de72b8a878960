/*
 * Provides the settings screen for the display output mode and the screen scale, backed by an
 * OptionsStore built as a DefaultOutputModeModel. Picking a different spinner position resets the
 * store, applies the mode and opens a confirmation dialog. A RESULT_OK reply with request code 2
 * saves the store and reselects the spinner on the UI thread. The seek bar maps its zero-based
 * progress onto the range from the store's base index up to 100. The resulting value is written
 * back to the store on detach.
 */
package tac.com.m2m.fragment.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnItemSelected;

import com.tac.m2m.tv.R;

import platform.display.output.mode.DefaultOutputModeModel;
import tac.com.m2m.App;
import tac.com.m2m.dialog.ChooseOutPutModeDialog;
import tac.com.m2m.model.OptionsStore;

public class DisplaySettingsFragment extends SettingsBaseFragment {

    @InjectView(R.id.spinner_output_modes)
    protected Spinner mSpinner;

    @InjectView(R.id.screen_scale_seekbar)
    protected SeekBar seekBar;

    OptionsStore modeModel;
    private BroadcastReceiver outputModeReceiver;
    /**
     * Zero-based seek bar position; the scale value is base plus this.
     */
    int progress;
    /**
     * Lowest scale value, read from the store's selected index, to which seek bar position zero
     * maps.
     */
    private int base;
    /**
     * Upper end of the scale; the seek bar's maximum is this minus base.
     */
    private int maxValue;

    @OnItemSelected(R.id.spinner_output_modes)
    public void onModeClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting the position that is already the store's mode is ignored, so setting the
        // spinner to the saved mode does not open the dialog.
        if (position != modeModel.getViewMode()) {
            modeModel.reset();
            try {
                modeModel.setViewMode(position);
            } catch (Exception e) {
                Log.e(TAG, "Error after setOutPutModeFormat", e);
            } finally {
                // The dialog opens even when applying the mode threw.
                showModeDialog();
            }
        }
    }

    private void showModeDialog() {
        ChooseOutPutModeDialog outPutModeDialog = ChooseOutPutModeDialog.newInstance();
        // Request code 2 routes the dialog's result back to onActivityResult below.
        outPutModeDialog.setTargetFragment(this, 2);
        outPutModeDialog.show(getFragmentManager(), ChooseOutPutModeDialog.class.getName());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_display_settings;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, so it already exists when onCreate registers it.
        outputModeReceiver = new ChooseOutputModeReceiver(this);
    }

    final void saveOutputMode() {
        try {
            modeModel.save();
        } catch (Exception e) {
            Log.e(TAG, "Error when set output mode", e);
        } finally {
            // Runs whether or not the save threw, and reselects the store's mode through
            // runOnUiThread, so that callers on any thread can use this.
            getActivity().runOnUiThread(new SpinnerSelectionRunnable(this, modeModel.getViewMode()));
        }
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        modeModel = createOutputModel();
        mSpinner.setAdapter(new DisplayItemAdapter(this, getContext(), modeModel.loadOptions(getContext())));
        mSpinner.setSelection(modeModel.getViewMode());
        base = modeModel.getSelectedIndex();
        maxValue = 100;
        // For example, a selected index of 20 gives a bar from 0 to 80, and a stored sort order of
        // 50 then gives progress 30.
        int max = maxValue - base;
        seekBar.setMax(max);

        // The seek bar starts at zero, so its progress is offset by the base value
        progress = modeModel.getSortOrder() - base;
        seekBar.setProgress(progress);
        // With those numbers this writes 20 + 30 = 50, the sort order, as the selected index.
        modeModel.setSelectedIndex(getProgressValue());
        seekBar.setOnSeekBarChangeListener(new DisplaySeekBarListener(this));
    }

    private OptionsStore createOutputModel() {
        return new DefaultOutputModeModel(getContext());
    }

    final int getProgressValue() {
        return base + progress;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("progress", progress);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The scale value, base plus progress, is stored as the sort order, which the next setup
        // reads back to place the bar.
        modeModel.setSortOrder(getProgressValue());
    }

    @Override
    protected void savePreferences(SharedPreferences.Editor editor) {
        editor.putInt("progress", progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the application context, so it must be unregistered in onDestroy to
        // release it.
        App.getContext().registerReceiver(outputModeReceiver, new IntentFilter("ChooseOutPutModeDialog.Action"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an accepted choice from the mode dialog with this request code is saved.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            saveOutputMode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getContext().unregisterReceiver(outputModeReceiver);
    }
}

/*
 * Shows sound options in a spinner. A SoundOptionsSelector supplies the option list and the
 * current index, and selections go to a SoundItemSelectionListener.
 */
package tac.com.m2m.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import device.platform.system.config.SoundOptionsSelector;
import tac.com.m2m.model.OptionsSelector;

public class SoundSettingsFragment extends SettingsBaseFragment {

    @InjectView(R.id.sound_setting_spinner) protected Spinner mSpinner;

    OptionsSelector soundModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.sound_settings_layout;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initContentView(inflater, view, savedInstanceState);

        // Built anew on every view creation, so the spinner always starts from the selector's
        // current index.
        soundModel = createModel();

        mSpinner.setAdapter(new SoundItemAdapter(this, getContext(),
                soundModel.loadOptions(getContext())));
        mSpinner.setSelection(soundModel.getSelectedIndex());
        // The listener is set last, after the adapter and the initial index are in place.
        mSpinner.setOnItemSelectedListener(new SoundItemSelectionListener(this));
    }

    private OptionsSelector createModel() {
        return new SoundOptionsSelector(getContext());
    }
}

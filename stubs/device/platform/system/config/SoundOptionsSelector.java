package device.platform.system.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import tac.com.m2m.model.OptionsSelector;

/**
 * Stand-in for the box's audio output selector: offers the usual output modes and keeps the one
 * chosen (in its own preferences file), so the sound screen reads back what was chosen. No
 * audio hardware is switched.
 */
public class SoundOptionsSelector implements OptionsSelector {

    private static final String PREFS = "box_sound_output";
    private static final String KEY_SELECTED = "selected";

    private final SharedPreferences store;

    public SoundOptionsSelector(Context context) {
        store = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public List<String> loadOptions(Context context) {
        return Arrays.asList("PCM", "S/PDIF pass-through", "HDMI pass-through");
    }

    @Override
    public int getSelectedIndex() {
        return store.getInt(KEY_SELECTED, 0);
    }

    @Override
    public void setSelectedIndex(int index) {
        store.edit().putInt(KEY_SELECTED, index).apply();
    }
}

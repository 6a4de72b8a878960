package platform.display.output.mode;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import tac.com.m2m.model.OptionsStore;

/**
 * Stand-in for the box's display output: the output modes and the screen scale. It keeps what it
 * is set to (in its own preferences file), so the display screen reads back what was chosen; no
 * display hardware is switched.
 * Output mode: setViewMode applies a mode at once, reset remembers the mode in use before the
 * change, and save goes back to that remembered mode (the display screen calls it when the change
 * is not kept, on its dialog's revert button or time-out).
 * Scale: getSelectedIndex is the smallest scale, setSelectedIndex applies a scale at once, and
 * getSortOrder/setSortOrder read and keep the scale.
 */
public class DefaultOutputModeModel implements OptionsStore {

    private static final String PREFS = "box_display_output";
    private static final String KEY_MODE = "mode";
    private static final String KEY_PREVIOUS_MODE = "previous_mode";
    private static final String KEY_SCALE = "scale";
    private static final String KEY_APPLIED_SCALE = "applied_scale";
    private static final List<String> MODES = Arrays.asList("480i", "480p", "576i", "576p",
            "720p 50Hz", "720p 60Hz", "1080i 50Hz", "1080i 60Hz", "1080p 50Hz", "1080p 60Hz");
    private static final int DEFAULT_MODE = 9;
    private static final int MIN_SCALE = 80;
    private static final int MAX_SCALE = 100;

    private final SharedPreferences store;

    public DefaultOutputModeModel(Context context) {
        store = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public List<String> loadOptions(Context context) {
        return MODES;
    }

    @Override
    public int getSelectedIndex() {
        return MIN_SCALE;
    }

    @Override
    public void setSelectedIndex(int index) {
        store.edit().putInt(KEY_APPLIED_SCALE, index).apply();
    }

    @Override
    public int getSortOrder() {
        return store.getInt(KEY_SCALE, MAX_SCALE);
    }

    @Override
    public void setSortOrder(int sortOrder) {
        store.edit().putInt(KEY_SCALE, sortOrder).apply();
    }

    @Override
    public int getViewMode() {
        return store.getInt(KEY_MODE, DEFAULT_MODE);
    }

    @Override
    public void setViewMode(int viewMode) {
        store.edit().putInt(KEY_MODE, viewMode).apply();
    }

    @Override
    public void reset() {
        store.edit().putInt(KEY_PREVIOUS_MODE, getViewMode()).apply();
    }

    @Override
    public void save() {
        store.edit().putInt(KEY_MODE, store.getInt(KEY_PREVIOUS_MODE, getViewMode())).apply();
    }
}

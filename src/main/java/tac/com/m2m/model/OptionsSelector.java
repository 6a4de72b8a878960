/*
 * Supplies option labels and tracks which index is selected.
 */
package tac.com.m2m.model;

import android.content.Context;

import java.util.List;

public interface OptionsSelector {

	List<String> loadOptions(Context context);

	int getSelectedIndex();

	void setSelectedIndex(int index);

}

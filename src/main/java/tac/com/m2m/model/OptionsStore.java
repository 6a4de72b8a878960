/*
 * Holds option labels with a selected index, sort order and view mode, and can reset or save them.
 */
package tac.com.m2m.model;

import android.content.Context;

import java.util.List;

public interface OptionsStore {

	List<String> loadOptions(Context context);

	int getSelectedIndex();

	void setSelectedIndex(int index);

	int getSortOrder();

	void setSortOrder(int sortOrder);

	int getViewMode();

	void setViewMode(int viewMode);

	void reset();

	void save();

}

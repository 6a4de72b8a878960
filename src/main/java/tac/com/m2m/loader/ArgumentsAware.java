/*
 * Lets a loader take the Bundle it is started with.
 */
package tac.com.m2m.loader;

import android.os.Bundle;

public interface ArgumentsAware {

	void setArguments(Bundle args);
}

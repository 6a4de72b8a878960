/*
 * Lets an object set itself up from a Context.
 */
package tac.com.m2m.model;

import android.content.Context;

public interface Initializable {

	void initialize(Context context);

}

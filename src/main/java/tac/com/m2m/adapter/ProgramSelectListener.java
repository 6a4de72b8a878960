/*
 * Callback that receives the programme a user tapped in the guide grid.
 */
package tac.com.m2m.adapter;

import tac.com.m2m.model.ProgrammeInfo;

public interface ProgramSelectListener {

	public void onProgramSelected(ProgrammeInfo program);
}

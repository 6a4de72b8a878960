/*
 * Passes a tap on a program cell to the adapter's listener. The programme is looked up by the
 * stored row and column at tap time, not at bind time.
 */
package tac.com.m2m.adapter;

import android.view.View;

class ProgramClickListener implements View.OnClickListener {

	final ChannelProgramAdapter owner;
	final int row, column;

	ProgramClickListener(ChannelProgramAdapter owner, int row, int column) {
		this.owner = owner;
		this.row = row;
		this.column = column;
	}

	@Override
	public void onClick(View v) {
		if(owner.listener != null){
			owner.listener.onProgramSelected(owner.getProgram(row, column));
		}
	}
}

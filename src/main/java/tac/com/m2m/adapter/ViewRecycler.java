package tac.com.m2m.adapter;

import android.view.View;

import com.tac.m2m.tv.R;

import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

/**
 * One stack of spare views per view-type id; ids must be below poolCount.
 */
public class ViewRecycler {
	
	private Stack<View>[] pools;
	
	public ViewRecycler(int poolCount) {
		pools = new Stack[poolCount];
		for(int i = 0; i < poolCount; i++) {
			pools[i] = new Stack<View>();
		}
	}

	public void recycle(View view, int id) {
		pools[id].push(view);
	}

	public View obtain(int id) {
		View view = null;
		try {
			view = pools[id].pop();
		} catch(EmptyStackException e) { /* empty stack */ }
		return view;
	}
	
	/**
	 * Pushes each view onto the pool of the type it is tagged with (R.id.cell_type). views.get(0)
	 * is pushed last, so it is obtained first.
	 */
	public void recycleViews(List<View> views) {
		for(int i = views.size() -1; i >= 0; i--) {
			pools[(Integer) views.get(i).getTag(R.id.cell_type)].push(views.get(i));
		}
	}
}

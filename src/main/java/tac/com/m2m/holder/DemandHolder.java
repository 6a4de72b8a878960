/*
 * RecyclerView view holder for an item with a single ImageView, which ButterKnife fills from the
 * ondemmand_iv view.
 */
package tac.com.m2m.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

public class DemandHolder extends RecyclerView.ViewHolder {

    protected DemandHolder(View itemView) {
        super(itemView);
    }

    @InjectView(R.id.ondemmand_iv)
    protected ImageView mImageView;


}

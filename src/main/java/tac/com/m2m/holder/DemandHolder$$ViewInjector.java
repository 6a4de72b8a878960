/*
 * ButterKnife injector for DemandHolder. inject looks up the required ondemmand_iv view in source
 * and stores it in mImageView, failing if that id is absent; reset clears the reference.
 */
package tac.com.m2m.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

public class DemandHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DemandHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ondemmand_iv, "field 'mImageView'");
        target.mImageView = (ImageView) view;
    }

    public static void reset(DemandHolder target) {
        target.mImageView = null;
    }
}

/*
 * Binds the views of FullScreenTvFragment. inject finds the progress bar, the error text and the
 * share image by id in the given source and casts each one into its field. reset sets those fields
 * back to null, so the fragment keeps no view references once its views are gone.
 */
package tac.com.m2m.fragment.showchannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

// Injector for tac.com.m2m.fragment.showchannel.FullScreenTvFragment
public class FullScreenTvFragment$$ViewInjector {
  public static void inject(Finder finder, final FullScreenTvFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_channel_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_channel_error_msg, "field 'mErrorTextView'");
    target.mErrorTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_video, "field 'mShareVideo'");
    target.mShareVideo = (ImageView) view;
  }

  public static void reset(FullScreenTvFragment target) {
    target.mProgressBar = null;
    target.mErrorTextView = null;
    target.mShareVideo = null;
  }
}

/*
 * Assigns ExoPlayerFragment's three annotated view fields from views looked up by id under source,
 * and reset sets them back to null. Each lookup carries a field description that ButterKnife
 * reports if the required view is missing.
 */
package tac.com.m2m.fragment.showchannel;

import android.view.TextureView;

import butterknife.ButterKnife.Finder;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.tac.m2m.tv.R;

public class ExoPlayerFragment$$ViewInjector {
  public static void inject(Finder finder, ExoPlayerFragment target, Object source) {
    target.shutterView = finder.findRequiredView(source, R.id.shutter, "field 'shutterView'");
    target.videoFrame = (AspectRatioFrameLayout) finder.findRequiredView(source, R.id.video_frame, "field 'videoFrame'");
    target.surfaceView = (TextureView) finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'");
  }

  public static void reset(ExoPlayerFragment target) {
    target.shutterView = null;
    target.videoFrame = null;
    target.surfaceView = null;
  }
}

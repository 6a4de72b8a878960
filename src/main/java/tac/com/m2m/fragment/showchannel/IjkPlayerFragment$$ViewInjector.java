/*
 * Binds the IjkVideoView with id item_textureView to mTextureView in inject, and reset clears that
 * field, so no view reference is held afterwards.
 */
package tac.com.m2m.fragment.showchannel;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.ijkplayer.media.IjkVideoView;

// Injector for tac.com.m2m.fragment.showchannel.IjkPlayerFragment
public class IjkPlayerFragment$$ViewInjector {
  public static void inject(Finder finder, final IjkPlayerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_textureView, "field 'mTextureView'");
    target.mTextureView = (IjkVideoView) view;
  }

  public static void reset(IjkPlayerFragment target) {
    target.mTextureView = null;
  }
}

/*
 * Configures a Universal Image Loader instance with a shared cache, thread and downloader setup,
 * and builds its default display options. A caller can pass a drawable placeholder, or -1 for
 * none. Calling init again replaces any earlier configuration.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.loader.ChannelImageDownloader;

public class ImageLoadHelper {


	public static void initImageLoader(ImageLoader imageLoader, Context context) {
		// Passes -1, which means the default empty-image drawable is shown while loading and no
		// image is set for failures.
		initImageLoader(imageLoader, context, -1);
	}

	public static void initImageLoader(ImageLoader imageLoader, Context context, int placeholder) {
		// drop the previous setup before configuring the loader again
		if(imageLoader.isInited())
			imageLoader.destroy();
		DisplayImageOptions opts = createDisplayOptions(placeholder);
		// Uses five worker threads. The memory cache keeps decoded images no larger than 640 by
		// 640. Each URI is kept at only one size in memory. All downloads go through
		// ChannelImageDownloader.
		imageLoader.init(new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(640, 640)
				.threadPoolSize(5)
				.threadPriority(5)
				.defaultDisplayImageOptions(opts)
				.imageDownloader(new ChannelImageDownloader(App.getContext()))
				.denyCacheImageMultipleSizesInMemory()
				.build());
	}

	public static DisplayImageOptions createDisplayOptions(int placeholder) {
		Builder imgOptBuilder = new Builder()
		.cacheInMemory(true)
		.resetViewBeforeLoading(false)
		.cacheOnDisk(true)
		.showImageOnLoading(R.drawable.emptiimage)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565);

		// A real placeholder replaces the loading image set above and also covers empty URIs and
		// failed loads.
		if (placeholder != -1) {
			imgOptBuilder
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.showImageOnLoading(placeholder);
		}
		return imgOptBuilder.build();
	}
}

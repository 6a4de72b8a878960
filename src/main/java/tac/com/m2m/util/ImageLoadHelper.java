package tac.com.m2m.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.b.a.e_2;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.j;
import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.loader.ChannelImageDownloader;

public class ImageLoadHelper {


	public static void displayImage(g_2 imageLoader, Context context) {
		// -1 is the sentinel for no caller placeholder.
		displayImageWithPlaceholder(imageLoader, context, -1);
	}

	public static void displayImageWithPlaceholder(g_2 imageLoader, Context context, int placeholder) {
		// drop the previous setup before configuring the loader again
		if(imageLoader.b())
			imageLoader.d();
		d_2 opts = createDisplayOptions(placeholder);
		// The downloader gets the application context, while the builder gets the context passed
		// in.
		imageLoader.a(new j(context)
				.a(640, 640)
				.a(5)
				.b(5)
				.a(opts)
				.a(new ChannelImageDownloader(App.getContext()))
				.a()
				.b());
	}

	public static d_2 createDisplayOptions(int placeholder) {
		f_2 imgOptBuilder = new f_2()
		.b(true)
		.a(false)
		.c(true)
		.a(R.drawable.emptiimage)
		.a(e_2.IN_SAMPLE_POWER_OF_2)
		.a(Bitmap.Config.RGB_565);

		// Only a real resource id is passed on, to the three builder calls below; -1 skips them.
		if (placeholder != -1) {
			imgOptBuilder
				.b(placeholder)
				.c(placeholder)
				.a(placeholder);
		}
		return imgOptBuilder.a();
	}
}

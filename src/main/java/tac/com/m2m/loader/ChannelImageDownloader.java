package tac.com.m2m.loader;

import android.content.Context;
import android.database.Cursor;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import tac.com.m2m.App;
import tac.com.m2m.db.tables.ChannelTvGuideTable;

public class ChannelImageDownloader extends BaseImageDownloader {

	public static final String CLASS_NAME = ChannelImageDownloader.class.getName();
	/**
	 * Kept to reach the content resolver for channel lookups.
	 */
	private Context context;

	public ChannelImageDownloader(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public InputStream getStream(String imageUri, Object extra) throws IOException {
		if (imageUri.startsWith("channel://")) {
			return openChannelStream(imageUri, extra);
		} else {
			return super.getStream(imageUri, extra);
		}
	}	

	private InputStream openChannelStream(String imageUri, Object extra) throws IOException {

		String channelId = imageUri.substring("channel://".length());
		String logo;

		Cursor channelCursor = context.getContentResolver().query(ChannelTvGuideTable.buildUri(channelId), null,
				null, null, null);

		try {
			channelCursor.moveToFirst();
			String basePath = App.isDev ? "https://api.dev.tvservice.example/assets/images/channels/"
					: "https://api.tvservice.example/assets/images/channels/";
			logo = basePath
					+ channelCursor.getString(channelCursor.getColumnIndex("logo"));
		} finally {
			// Closed in finally so the cursor is released even if reading the logo column throws.
			channelCursor.close();
		}

		HttpURLConnection conn = createConnection(logo, extra);

		// Follows at most 5 HTTP redirects
		int redirectCount = 0;
		// Once the redirect limit is hit, the stream of the last connection is read even if it is
		// still a 3xx response.
		while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {

			conn = createConnection(conn.getHeaderField("Location"), extra);
			redirectCount++;
		}

		InputStream imageStream;
		try {
			imageStream = conn.getInputStream();
		} catch (IOException e) {
			// The error body is read and closed before the original exception is passed on.
			IoUtils.readAndCloseStream(conn.getErrorStream());
			throw e;
		}

		// Wraps the stream with the response's content length so the image loader knows the
		// expected size; HttpURLConnection gives -1 when the length is unknown.
		return new ContentLengthInputStream(new BufferedInputStream(imageStream, BUFFER_SIZE),
				conn.getContentLength());
	}

}

/*
 * ChannelPlayer forwards each load error here when this listener is set, and then skips its error
 * callback.
 */
package tac.com.m2m.media.player;

import java.io.IOException;

/**
 * Errors that the player recovers from or retries itself, reported for logging and handling:
 * a sample source failed to load (sourceId 0 video, 1 audio, 2 text).
 */
public interface InternalErrorListener {

    void onLoadError(int sourceId, IOException e);
}

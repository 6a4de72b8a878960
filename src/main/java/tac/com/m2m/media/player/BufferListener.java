/*
 * One implementation takes both outputs: caption cues arrive as a list, each metadata block as a
 * string-keyed map.
 */
package tac.com.m2m.media.player;

import com.google.android.exoplayer.h.b_2;

import java.util.List;
import java.util.Map;

/**
 * Receives the captions and the ID3 timed metadata carried in the stream.
 */
public interface BufferListener {

    void onCues(List<b_2> cues);

    void onMetadata(Map<String, Object> metadata);
}

/*
 * Receives the result codes and data that ResetResultReceiver forwards.
 */
package tac.com.m2m.helper;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int resultCode, Bundle resultData);
}

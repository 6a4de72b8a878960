/*
 * onRetry takes no arguments, so the receiver learns neither the source nor the error.
 */
package tac.com.m2m.media.player;

/**
 * Told when a load error reaches a player that has no InternalErrorListener to handle it.
 */
public interface ErrorCallback {

    void onRetry();
}

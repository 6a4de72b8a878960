/*
 * Discards every reported channel number; resetInput installs it to silence further input.
 */
package tac.com.m2m.controller;

import tac.com.m2m.callback.ProgressListener;

class NoOpNumberListener implements ProgressListener {
    @Override
    public void onProgress(int chanNum) {

    }
}

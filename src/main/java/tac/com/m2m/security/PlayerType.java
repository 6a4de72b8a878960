/*
 * Four player type constants, ending with CANT_PLAY, with no data or behaviour attached.
 */
package tac.com.m2m.security;

public enum PlayerType {
    VLC, EXO, IJK_PLAYER, CANT_PLAY
}

/*
 * States that ChannelInfoPresenter cycles through: nothing shown, channel panel, programme dialog.
 */
package tac.com.m2m.security;

public enum InfoState {
    NONE, CALL_INFO, CALL_PROGRAM_DATE
}

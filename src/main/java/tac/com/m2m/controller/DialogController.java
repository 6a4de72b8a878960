package tac.com.m2m.controller;

import android.support.v4.app.FragmentManager;

/**
 * What name means depends on the implementation; BuyStreamDialogController sends it as a token.
 */
public interface DialogController {
    void showDialog(FragmentManager fragmentManager, String name);

    void dismissDialog(FragmentManager fragmentManager);
}

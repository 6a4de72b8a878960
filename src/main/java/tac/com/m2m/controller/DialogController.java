package tac.com.m2m.controller;

import android.support.v4.app.FragmentManager;

/**
 * The token is handed to the dialog; BuyStreamDialogController sends it with its purchase.
 */
public interface DialogController {
    void showDialog(FragmentManager fragmentManager, String token);

    void dismissDialog(FragmentManager fragmentManager);
}

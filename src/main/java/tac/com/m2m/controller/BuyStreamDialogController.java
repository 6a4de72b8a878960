/*
 * Shows a BuyStreamDialog with the token in its arguments and later dismisses that same dialog.
 * dismissDialog ignores its FragmentManager and needs a prior showDialog, since dialog is null
 * until then.
 */
package tac.com.m2m.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import tac.com.m2m.dialog.BuyStreamDialog;

public class BuyStreamDialogController implements DialogController {
    private BuyStreamDialog dialog;

    /**
     * The token is passed to the dialog under the "token" key.
     */
    @Override
    public void showDialog(FragmentManager fragmentManager, String token) {
        dialog = new BuyStreamDialog();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "");
    }

    @Override
    public void dismissDialog(FragmentManager fragmentManager) {
        dialog.dismiss();
    }
}

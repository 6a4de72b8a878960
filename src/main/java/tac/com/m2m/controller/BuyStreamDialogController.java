package tac.com.m2m.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import tac.com.m2m.dialog.BuyStreamDialog;

public class BuyStreamDialogController implements DialogController {
    private BuyStreamDialog dialog;

    /**
     * The name argument is passed to the dialog under the "token" key.
     */
    @Override
    public void showDialog(FragmentManager fragmentManager, String name) {
        dialog = new BuyStreamDialog();
        Bundle bundle = new Bundle();
        bundle.putString("token", name);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "");
    }

    @Override
    public void dismissDialog(FragmentManager fragmentManager) {
        dialog.dismiss();
    }
}

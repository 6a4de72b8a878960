/*
 * Gives its subclasses a borderless dialog sized from the screen. onCreateDialog wraps the
 * subclass's content view in an AlertDialog, computes the size, makes the window background
 * transparent and turns off dimming behind it. onStart then applies that stored size to the
 * window.
 */
package tac.com.m2m.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseDialog extends DialogFragment {

    private int width;
    private int height;

    protected abstract View createContentView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(createContentView());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division by 6 runs first, so the height is about two thirds of the screen. For a
        // 1080-pixel-high screen: 1080/6 = 180, times 4 = 720, and the width becomes 720 * 1.5 =
        // 1080.
        height = (displayMetrics.heightPixels / 6) * 4;
        width = (int) (height * 1.5);
        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The size is set here, after onCreateDialog has stored it, so that it replaces the
            // size the AlertDialog would otherwise take when shown.
            getDialog().getWindow().setLayout(width, height);
        }
    }
}

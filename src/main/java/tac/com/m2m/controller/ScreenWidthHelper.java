/*
 * Reads the default display's width in pixels once, when constructed; later changes to the
 * display, such as rotation, are not reflected in the stored value.
 */
package tac.com.m2m.controller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import tac.com.m2m.App;

public class ScreenWidthHelper extends BaseController{

    private int width;

    public ScreenWidthHelper(){
        WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        width = metrics.widthPixels;
    }


}

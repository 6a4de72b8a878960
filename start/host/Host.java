/*
 * Static helpers that drive Robolectric's main looper and read or draw the screen. waitFor is the
 * core loop: it runs queued messages, gives new TextureViews a surface and polls a condition, and
 * settle and the tests build on it. frames instead advances the looper clock in 16 ms steps and
 * draws after each step. windows lists the shown root views, which texts, screenshot and the
 * surface step then walk recursively. The class keeps no state of its own.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of runs and tests (Robolectric stands in for Android here): waiting while the
 * main looper runs, what the compositor would do for a TextureView, and reading the screen.
 */
public final class Host {

    private Host() {
    }

    /**
     * Runs the main looper until the condition holds; false when the time runs out. Meanwhile the
     * shown TextureViews get their surfaces, as the compositor gives them.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The deadline uses the wall clock. The condition is tested before the deadline, so even a
        // timeout of 0 checks it once after one looper run.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View window : windows()) {
                attachSurfaces(window);
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // 20 ms of real time between passes lets background threads, such as sync threads,
                // make progress before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt restores the thread's flag and ends the wait as if it had timed
                // out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while. */
    public static void settle(long millis) {
        // The condition never holds, so this always runs for the full time, and its false result
        // is dropped.
        waitFor(() -> false, millis);
    }

    /**
     * What the display does while time passes: the clock moves on a frame at a time and the window
     * is drawn (a drawer's slide, like any scroll, moves on as it is drawn).
     */
    public static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window not yet laid out still gets a canvas of 1
        // by 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        // Each step moves the looper clock 16 ms and draws once, so 500 ms gives 32 steps, with t
        // running from 0 to 496.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Hands each attached TextureView without one a surface, as the window compositor does. */
    private static void attachSurfaces(View view) {
        if (view instanceof TextureView) {
            TextureView texture = (TextureView) view;
            // Only a view that has no surface yet and has a listener to notify is served. After
            // setSurfaceTexture the view reports itself available, so later passes skip it and the
            // listener hears only once, with a size of 1280 by 720.
            if (!texture.isAvailable() && texture.getSurfaceTextureListener() != null) {
                SurfaceTexture surface = new SurfaceTexture(0);
                texture.setSurfaceTexture(surface);
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1280, 720);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachSurfaces(group.getChildAt(i));
            }
        }
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree. A shown view is either a
        // TextView or a group, never both, and empty texts are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void collectTextures(View view, List<TextureView> textures) {
        // Only opaque TextureViews are collected, so screenshot later switches back only the ones
        // it made see-through.
        if (view instanceof TextureView && ((TextureView) view).isOpaque()) {
            textures.add((TextureView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextures(group.getChildAt(i), textures);
            }
        }
    }

    /** The windows shown on the screen (the activity's, then dialogs above it), as the compositor stacks them. */
    public static List<View> windows() {
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        // The order follows the window manager's list of root names, and a window whose root view
        // is not shown is left out.
        for (String name : wm.getViewRootNames()) {
            View window = wm.getRootView(name);
            if (window != null && window.isShown()) {
                windows.add(window);
            }
        }
        return windows;
    }

    /** Draws the windows above root where the window manager places them (gravity, offset). */
    private static void drawWindowsAbove(View root, Bitmap bitmap) {
        List<View> windows = windows();
        Canvas canvas = new Canvas(bitmap);
        // Only the windows after root in that order are drawn. If root is not in the list, indexOf
        // gives -1 and every shown window is drawn.
        for (View window : windows.subList(windows.indexOf(root) + 1, windows.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = new Rect();
            // Gravity.apply places a rect of the window's size inside the bitmap according to its
            // gravity and its x and y offsets. For example, a 400 by 200 window centred on a 1280
            // by 720 bitmap with no offset lands at 440, 260.
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, frame);
            Bitmap layer = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            // Each window is first drawn into its own layer at its own origin, and the layer is
            // then copied to the frame's top-left corner.
            window.draw(new Canvas(layer));
            canvas.drawBitmap(layer, frame.left, frame.top, null);
        }
    }

    /** Draws the activity's window, background included, and the windows above it into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // The compositor shows a TextureView's surface, which nothing here paints (the player
        // stand-in decodes no picture); drawn opaque on a software canvas, it would blank what lies
        // behind it, so it is drawn see-through.
        List<TextureView> textures = new ArrayList<>();
        collectTextures(root, textures);
        for (TextureView texture : textures) {
            texture.setOpaque(false);
            // The drawing cache is dropped after each change of opacity so that the next draw uses
            // the new setting, and it is dropped again after restoring it.
            texture.destroyDrawingCache();
        }
        root.draw(new Canvas(bitmap));
        drawWindowsAbove(root, bitmap);
        for (TextureView texture : textures) {
            texture.setOpaque(true);
            texture.destroyDrawingCache();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

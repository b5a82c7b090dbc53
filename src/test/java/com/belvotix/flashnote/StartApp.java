/*
 * Starts the app the way a launcher would and records its first screen. The package manager's
 * launch intent names the activity, which is then built, set up and idled. save renders the
 * window's decor view, and the latest dialog if it is showing, to PNG files in target/start, and
 * collect gathers the visible texts into screen.txt, which is also printed to stdout. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.belvotix.flashnote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric creates PlApp from the manifest, the launcher activity
 * is resolved from its intent filter and started, and what the first screen shows goes to
 * target/start/ (screen.txt with the texts of the window and of any dialog, and a PNG of each).
 * Surefire runs it only when named: mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the resolved launch component, so no activity is named
        // here; passing the launch intent gives the activity the same intent the launcher would
        // send.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/start");
        dir.mkdirs();
        StringBuilder texts = new StringBuilder("window " + activity.getClass().getSimpleName() + ":\n");
        save(activity.getWindow().getDecorView(), new File(dir, "window.png"), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("dialog:\n");
            save(dialog.getWindow().getDecorView(), new File(dir, "dialog.png"), texts);
        }
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }

    private static void save(View root, File png, StringBuilder texts) throws Exception {
        // A view never laid out has width 0, and createBitmap throws on a zero size, so it is
        // measured at the display width with height at most the display height, then laid out.
        if (root.getWidth() == 0) {
            int width = root.getResources().getDisplayMetrics().widthPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        collect(root, texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Views that are invisible or gone are skipped together with their children, so hidden
        // texts never reach screen.txt; texts are added in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

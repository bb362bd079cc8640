/*
 * Starts the app from its launcher intent on a device whose id comes from the startapp.device
 * system property. It follows each activity the app starts until none starts within the wait, then
 * prints the final activity, its visible texts and the path of a PNG screenshot. The Config
 * qualifiers fix a 360 by 640 dp screen at xxhdpi, and native graphics mode makes drawing produce
 * real pixels.
 */
package mytraining.com.mytraining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start command (README): starts the app as its host does, from the launcher with App as the
 *  Application and the stand-in server running, lets it go from screen to screen until it stays,
 *  then prints that screen's activity and visible texts and saves it as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = TestSupport.device(System.getProperty("startapp.device", "5f1c0e2a9b7d4c63"));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = TestSupport.launch(launcher);
        // nextStarted waits up to 20 seconds each time, so the loop ends only after a screen
        // starts nothing for that long.
        for (Intent next; (next = TestSupport.nextStarted(activity)) != null; ) {
            activity = TestSupport.launch(next);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("[StartApp] shown activity: " + activity.getClass().getName());
        System.out.println("[StartApp] visible texts:");
        printTexts(decor);
        System.out.println("[StartApp] screenshot: " + screenshot(activity).getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, which skips the whole
        // subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // -1 marks that the PixelCopy callback has not run yet; the callback is posted to the main
        // looper, so idling delivers it.
        int[] result = {-1};
        PixelCopy.request(activity.getWindow(), bitmap, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        // If the copy did not succeed, the view tree is drawn into the bitmap directly.
        if (result[0] != PixelCopy.SUCCESS) root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("startapp.out", "target/screenshots"));
        dir.mkdirs();
        // The file is named after the activity, so a later run that stops on the same screen
        // overwrites it.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}

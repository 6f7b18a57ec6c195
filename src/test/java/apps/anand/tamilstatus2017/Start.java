/*
 * The activity variable always holds the screen that receives the next tap: each tap first drains
 * every intent it queued, replacing that screen with any in-app activity started, so later taps
 * act on the newest one. Output goes to stdout and a PNG only after all taps, once the main looper
 * has run its pending work.
 */
package apps.anand.tamilstatus2017;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host would, under Robolectric: launches the manifest's MAIN/LAUNCHER
 * activity, taps each id named in -Dtaps (a view, else an options-menu item), moves to each
 * activity of the app that a tap starts and prints every other intent, then prints the shown
 * texts and the latest toast and saves the screen to target/screen.png. Not a test: run it with
 * mvn -q test -Dtest=Start -Dtaps="btn3 imgnext".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = open(launcher.setClassName(app, name));
        // An unset or blank property splits into one empty string, which the check below skips.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            // Names resolve against this app's id resources; a view of the current screen is tried
            // first, then an options-menu item with the same id.
            int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
            View view = activity.findViewById(id);
            if (view != null) {
                view.performClick();
            } else {
                shadowOf(activity).clickMenuItem(id);
            }
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                // Only explicit intents into this package become the new screen; intents without a
                // component, such as a chooser, are printed instead.
                if (started.getComponent() != null
                        && app.getPackageName().equals(started.getComponent().getPackageName())) {
                    activity = open(started);
                } else {
                    System.out.println("Started: " + describe(started));
                }
            }
        }
        // Idling the main looper runs posted work, such as layout, before texts are read and
        // pixels drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, the module root under mvn, where target
        // already exists.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; the launcher intent gets one from setClassName before the
        // first call.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner == null) {
            // A plain intent is shown as its action and data, as for a store link.
            return intent.getAction() + " " + intent.getData();
        }
        return "chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" for "
                + inner.getAction() + " " + inner.getType()
                + (inner.getPackage() == null ? "" : " to " + inner.getPackage())
                + ":\n" + inner.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Walks the view tree depth first, skipping a hidden or gone subtree whole and printing each
     * non-empty TextView text, buttons included.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

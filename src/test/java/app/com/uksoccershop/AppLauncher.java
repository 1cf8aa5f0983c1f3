/*
 * Resolves the launcher activity through the package manager, restricted to this app. It starts
 * that activity, advances the clock past the splash delay, and follows the intent the splash
 * started. The main activity is then built from that same intent. Finally, the URL its web view
 * loaded and each visible button are printed.
 */
package app.com.uksoccershop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a launcher would, and prints what the main screen shows.
 * Kept out of the normal test run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, and it throws if no launcher activity is declared.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        System.out.println("Launcher activity: " + splashClass.getName());

        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        // Ten seconds of main-looper time is well past the 2000 ms splash delay, so the delayed
        // task has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // This is null when the splash started nothing, and the next line then throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened: " + next.getComponent().getClassName());

        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        System.out.println("Main screen loads: " + shadowOf((AdvancedWebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
        printControls(main.getWindow().getDecorView());
    }

    /**
     * Depth-first walk: a visible Button is printed, while a ViewGroup's children are searched
     * whatever the group's own visibility.
     */
    private static void printControls(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            System.out.println("Control: " + view.getResources().getResourceEntryName(view.getId()) + " \"" + ((Button) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

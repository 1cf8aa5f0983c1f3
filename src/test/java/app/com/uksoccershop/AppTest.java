/*
 * Robolectric tests of the visible flow. They check that the splash hands over after its delay
 * unless back was pressed, and how the main screen picks its URL and reacts to page events. They
 * also cover back navigation, camera permission by page origin, the file chooser and downloads.
 * Each test builds fresh activities, calls the web view's clients directly and advances the main
 * looper.
 */
package app.com.uksoccershop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Derived from the splash constant, so the tests wait exactly as long as the app does.
     */
    private final Duration splashDelay = Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY_MILLIS);

    private MainNewActivity main(Intent intent) {
        // setup runs the activity through create, start and resume, so the first URL is already
        // loaded when this returns.
        return Robolectric.buildActivity(MainNewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((AdvancedWebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void splashOpensTheMainScreenAfterItsDelay() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Before the delay, nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(splashDelay);
        assertTrue(splash.isFinishing());
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // This sets backPressed and finishes the activity before the delayed task runs, and after
        // the delay no activity has been started.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(splashDelay);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainScreenLoadsHomeOrPushUrlAndShowsPageState() {
        // A null intent carries no pushNotificationURL, so home_url is the URL loaded.
        MainNewActivity activity = main(null);
        ShadowWebView web = web(activity);
        assertEquals(activity.getString(R.string.home_url), web.getLastLoadedUrl());
        View progress = activity.findViewById(R.id.progress);
        // The page client uses neither the view nor the URL, so null and any URL will do.
        web.getWebViewClient().onPageStarted(null, "https://www.example.com/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebViewClient().onPageFinished(null, "https://www.example.com/");
        assertEquals(View.GONE, progress.getVisibility());
        // Only the description reaches the toast; error code -2 is not shown.
        web.getWebViewClient().onReceivedError(null, -2, "host not found", "https://www.example.com/");
        assertEquals("host not found", ShadowToast.getTextOfLatestToast());

        Intent push = new Intent().putExtra("pushNotificationURL", "https://www.example.com/sale");
        assertEquals("https://www.example.com/sale", web(main(push)).getLastLoadedUrl());
    }

    @Test
    public void navigationAndFooterGoBackThenClose() {
        MainNewActivity activity = main(null);
        ShadowWebView web = web(activity);
        // With two history entries, the navigation click has one page to go back to; the footer
        // click then finishes the activity.
        web.pushEntryToHistory("https://www.example.com/");
        web.pushEntryToHistory("https://www.example.com/shirts");
        activity.findViewById(R.id.navigation).performClick();
        assertEquals("https://www.example.com/", ((AdvancedWebView) activity.findViewById(R.id.webview)).getUrl());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.footer).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagePermissionRequestIsGrantedOnlyToTheShopSite() {
        WebChromeClient chrome = web(main(null)).getWebChromeClient();
        // One slot per request. deny stores an empty array, so granted[1] has length 0 only after
        // a denial, while no answer leaves null.
        final String[][] granted = new String[2][];
        final String[] origins = {"https://www.example.com/", "https://other.example.org/"};
        for (int i = 0; i < 2; i++) {
            final int call = i;
            chrome.onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return Uri.parse(origins[call]); }
                public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
                public void grant(String[] resources) { granted[call] = resources; }
                public void deny() { granted[call] = new String[0]; }
            });
            // Runs anything the chrome client posted to the main thread, so a deferred grant or
            // deny lands before the next request.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}, granted[0]);
        assertEquals(0, granted[1].length);
    }

    @Test
    public void fileChooserGivesThePickedFileOrNull() {
        MainNewActivity activity = main(null);
        WebChromeClient chrome = web(activity).getWebChromeClient();
        final Uri[][] received = new Uri[2][];
        for (int i = 0; i < 2; i++) {
            final int call = i;
            // A null result becomes an empty array, so both outcomes can be checked by length.
            ValueCallback<Uri[]> callback = value -> received[call] = value == null ? new Uri[0] : value;
            assertTrue(chrome.onShowFileChooser(null, callback, null));
            // The picker intent is captured, not launched. receiveResult then delivers the result
            // to the activity's onActivityResult, which passes it to the web view.
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            Uri picked = Uri.parse("content://files/photo.jpg");
            // The second round is cancelled even though its data still holds a Uri. Cancellation
            // wins, so the callback gets null.
            shadowOf(activity).receiveResult(picker.intent, i == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(picked));
        }
        assertArrayEquals(new Uri[] {Uri.parse("content://files/photo.jpg")}, received[0]);
        assertEquals(0, received[1].length);
    }

    @Test
    public void downloadLinkOpensTheFile() {
        MainNewActivity activity = main(null);
        // The arguments are URL, user agent, content disposition, MIME type and length; only the
        // URL reaches the view intent.
        web(activity).getDownloadListener().onDownloadStart("https://www.example.com/size-guide.pdf", "", "", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/size-guide.pdf", view.getDataString());
    }
}

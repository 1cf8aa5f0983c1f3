/*
 * Tests the push-message service. A received intent with message, bannerURL and clickURL extras
 * should post one notification: big-text without a banner, big-picture with one. An empty message
 * should post nothing. A banner fetch may finish after the start command returns, so the helper
 * waits for a notification before reading what the notification manager holds.
 */
package app.com.uksoccershop.push_notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.com.uksoccershop.AdvancedWebView;
import app.com.uksoccershop.MainNewActivity;
import app.com.uksoccershop.R;

@RunWith(RobolectricTestRunner.class)
public class GcmMessageHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the service with a message as the GCM stand-in does and returns what it posted. */
    private List<Notification> receive(String message, String bannerUrl) throws InterruptedException {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", message).putExtra("bannerURL", bannerUrl)
                .putExtra("clickURL", "https://www.example.com/sale");
        // startCommand passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(GcmMessageHandler.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls only when a banner URL is given, up to 100 times at 50 ms each (about five
        // seconds), and stops at the first notification. Idling the looper runs work posted back
        // to the main thread. A non-null banner with nothing posted waits the full time.
        for (int i = 0; i < 100 && bannerUrl != null && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(manager).getAllNotifications();
    }

    private String banner() throws Exception {
        // Copies the launcher icon into a temporary PNG and returns its file URI, so a banner can
        // be fetched from local disk.
        File file = File.createTempFile("banner", ".png");
        file.deleteOnExit();
        try (InputStream png = context.getResources().openRawResource(R.drawable.ic_launcher)) {
            Files.copy(png, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.toURI().toString();
    }

    @Test
    public void plainMessagePostsBigTextNotification() throws Exception {
        // An empty banner URL gives the plain big-text notification, titled with app_name.
        List<Notification> posted = receive("New kits are in", "");
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New kits are in", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void emptyMessagePostsNothing() throws Exception {
        // A null banner skips the polling, so the empty list is checked at once.
        assertTrue(receive("", null).isEmpty());
    }

    @Test
    public void bannerNotificationTapOpensTheClickUrl() throws Exception {
        List<Notification> posted = receive("Half price", banner());
        assertEquals(1, posted.size());
        assertNotNull(posted.get(0).extras.get(Notification.EXTRA_PICTURE));

        // The saved intent is what a tap would launch. Building MainNewActivity from it shows that
        // the click URL is the one loaded.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainNewActivity.class.getName(), tap.getComponent().getClassName());
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, tap).setup().get();
        AdvancedWebView webView = main.findViewById(R.id.webview);
        assertEquals("https://www.example.com/sale", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failedBannerDownloadPostsThePlainNotification() throws Exception {
        // A file URI that doesn't exist makes the fetch fail, and the same text is still posted
        // without a picture.
        List<Notification> posted = receive("Half price", new File("no-such-banner.png").toURI().toString());
        assertEquals(1, posted.size());
        assertNull(posted.get(0).extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Half price", posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}

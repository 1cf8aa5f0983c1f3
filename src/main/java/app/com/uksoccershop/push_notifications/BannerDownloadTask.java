/*
 * Downloads a notification banner image off the main thread, then asks GcmMessageHandler to post
 * the notification. The four strings passed to execute are, in order, the title, message, banner
 * URL and click URL. They are kept in fields so onPostExecute can still use them after the
 * background step.
 */
package app.com.uksoccershop.push_notifications;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

final class BannerDownloadTask extends AsyncTask<String, Void, Bitmap> {
    private String title = null;
    private String message = null;
    private String bannerUrl = null;
    private String clickUrl = null;

    private GcmMessageHandler handler;

    BannerDownloadTask(GcmMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        title = strings[0];
        message = strings[1];
        bannerUrl = strings[2];
        clickUrl = strings[3];

        Bitmap image = null;
        // Any failure here leaves image null, whether the resource is missing or another exception
        // is thrown. BitmapFactory also returns null for data it cannot decode.
        try (InputStream in = new URL(bannerUrl).openConnection().getInputStream()) {
            image = BitmapFactory.decodeStream(in);
        }
        catch (FileNotFoundException ex){
            image = null;
        }
        catch (Exception e) {
            // a failed download falls back to a notification without image
        }
        return image;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The click URL is attached only together with an image. Without an image, a plain
        // notification with no target URL is posted.
        if (result != null){
            handler.showNotification(handler.getApplicationContext(), title, message, result, clickUrl);
        }
        else{
            handler.showNotification(handler.getApplicationContext(), title, message, null, null);
        }
    }
}

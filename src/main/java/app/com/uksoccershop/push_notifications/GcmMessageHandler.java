/*
 * Turns an incoming GCM push message into a system notification. onMessageReceived reads message,
 * bannerURL and clickURL from the extras and uses the app name as title. With a non-empty banner
 * URL it hands the work to BannerDownloadTask, which later calls back into showNotification with
 * the downloaded image or with null. Otherwise it shows a text notification at once. A missing or
 * empty message produces no notification. Both branches of showNotification use the app name as
 * tag and the same ID, so each new notification replaces the one shown before.
 */
package app.com.uksoccershop.push_notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import app.com.uksoccershop.MainNewActivity;
import app.com.uksoccershop.R;

public class GcmMessageHandler extends com.google.android.gms.gcm.GcmListenerService {

	private String title = null;
	private String message = null;
	private String bannerUrl = null;
	private String clickUrl = null;

	/**
	 * The label comes from the application info and serves as the notification tag.
	 */
	private static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public void showNotification(Context context, String title, String message, Bitmap bannerImage, String actionUrl) {

		// Only this branch puts the click URL into the intent, under pushNotificationURL. The text
		// branch opens MainNewActivity with no extra.
		if(bannerImage != null) { // is a Notification with an image(banner)

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			int notificationId = 121222;
			String tag = getAppName(context);

			Intent mainActivityIntent = new Intent(context, MainNewActivity.class);
			mainActivityIntent.putExtra("pushNotificationURL", actionUrl);

			// The current time, cast to int, is used as the request code, so each notification
			// gets its own PendingIntent. FLAG_UPDATE_CURRENT only refreshes extras when the codes
			// match.
			PendingIntent contentIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
			notificationStyle.setBigContentTitle(title);
			notificationStyle.setSummaryText(message);
			notificationStyle.bigPicture(bannerImage);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

			// DEFAULT_ALL asks for the default sound, vibration and lights together.
			builder.setDefaults(Notification.DEFAULT_ALL)
					.setSmallIcon(R.drawable.d_icon)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
					.setWhen(System.currentTimeMillis())
					.setTicker(title)
					.setContentIntent(contentIntent)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setStyle(notificationStyle);

			Notification notification;
			// A null message falls back to empty content text; the summary text set above is still
			// the raw message.
			if (message != null){
				notification = builder.setContentText(message).build();
			}
			else{
				notification = builder.setContentText("").build();
			}

			notificationManager.notify(tag, notificationId, notification);
		}
		else { // is a normal Notification without image
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			int notificationId = 121222;
			String tag = getAppName(context);

			Intent mainActivityIntent = new Intent(context, MainNewActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// Unlike the image branch, this one sets vibration and the default notification sound
			// explicitly instead of DEFAULT_ALL, so default lights are not requested.
			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentIntent(contentIntent)
					.setSmallIcon(R.drawable.d_icon)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
					.setAutoCancel(true)
					.setContentTitle(title)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

			Notification notification = builder.setDefaults(Notification.DEFAULT_VIBRATE)
					.setSound(soundUri)
					.setContentText(message)
					.build();

			notificationManager.notify(tag, notificationId, notification);
		}
	}

	@Override
	public void onMessageReceived(Bundle extras) {
		// The title never comes from the payload; it is always the app_name string.
		title = getApplicationContext().getString(R.string.app_name);
		message = extras.getString("message");
		bannerUrl = extras.getString("bannerURL");
		clickUrl = extras.getString("clickURL");

		// A non-empty message is required. A null or empty bannerURL falls to a plain
		// notification, and clickURL is then dropped.
		if (message != null && !message.isEmpty()){
			if (bannerUrl != null){
				if (!bannerUrl.isEmpty()){
					// The values go to the task as execute arguments, so they travel with the task
					// rather than being read back from these fields. The notification appears
					// later, from onPostExecute.
					new BannerDownloadTask(this).execute(title, message, bannerUrl, clickUrl);
				}
				else{
					showNotification(getApplicationContext(), title, message, null, null);
				}
			}
			else{
				showNotification(getApplicationContext(), title, message, null, null);
			}

		}
	}
}

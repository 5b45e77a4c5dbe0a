/*
 * An IntentService that, for each delivered intent, keeps its name extra and posts a fixed "New
 * message" notification. Tapping the notification opens AnsweredSMSActivity with that name. The
 * name field carries the value from onHandleIntent into sendNotification, so the two steps must
 * run in that order.
 */
package com.ixnolix.prankchatsms;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class AlarmService extends IntentService
{
    private NotificationManager alarmNotificationManager;
    String name;

    public AlarmService() {
        super("AlarmService");

    }

    @Override
    public void onHandleIntent(Intent intent) {
        name = intent.getStringExtra("name");
        sendNotification("New message");
    }

    private void sendNotification(String msg) {

        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent myIntent = new Intent(this, AnsweredSMSActivity.class);
        myIntent.putExtra("name", name);
        // Wraps the launch intent so the notification can start AnsweredSMSActivity later, on the
        // user's behalf.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                myIntent, 0);
        NotificationCompat.Builder alarmNotificationBuilder = new NotificationCompat.Builder(
                this).setContentTitle("New Message")
                .setSmallIcon(R.drawable.icon_sms_sender)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg).setAutoCancel(true);
        alarmNotificationBuilder.setContentIntent(contentIntent);

        // The fixed id 1 makes each new notification replace the previous one from this service
        // rather than stack beside it.
        alarmNotificationManager.notify(1, alarmNotificationBuilder.build());

    }

}

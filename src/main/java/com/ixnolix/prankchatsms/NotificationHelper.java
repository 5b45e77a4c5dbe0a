/*
 * Builds and posts one notification for a prank chat; tapping it opens AnsweredSMSActivity with
 * the chat's name, phone, messages, image, type and delay as extras. createNotification chooses
 * the icon, title and text by chat type, wraps the intent in a PendingIntent and, on Android O and
 * later, registers a high-importance channel before posting. The context comes from the
 * constructor, while the builder and manager are rebuilt on every call.
 */
package com.ixnolix.prankchatsms;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Helper class to show notifications for incoming prank messages.
 * */
public class NotificationHelper {

    private Context mContext;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    /**
     * Channel id used only on Android O and later, where the builder is switched to it and the
     * channel is created under it.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";

    public NotificationHelper(Context context) {
        mContext = context;
    }

    /**
     * Create the notification
     * */
    public void createNotification(String bitmap, String name, String phone, ArrayList<String> messages,
                                   Integer delay, int type) {

        /**Creates an explicit intent for an Activity in your app**/
        Intent myIntent = new Intent(mContext, AnsweredSMSActivity.class);
        myIntent.putExtra("name", name);
        myIntent.putExtra("phone", phone);
        myIntent.putStringArrayListExtra("messages", messages);
        myIntent.putExtra("image", bitmap);
        myIntent.putExtra("chat_type", type);
        myIntent.putExtra("delay_ms", delay);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK is needed to start an activity from a non-activity context; with CLEAR_TASK the
        // activity opens in a fresh task that is also kept out of recents.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call overwrite the extras of the same
        // PendingIntent, so the posted notification always opens with the latest chat's data.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0,
                myIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // These defaults also cover any type outside 1 to 5, giving the generic messaging look.
        int drawable = R.drawable.icon_sms_nottification;
        String contentText = "New Message";
        String contentTitle = "Messaging";
        switch (type) {
            case 1: {
                drawable = R.drawable.icon_sms_nottification;
                contentText = "New Message";
                contentTitle = "Messaging";
                break;
            }
            case 2: {
                drawable = R.drawable.icon_whatsapp_nottification;
                // Types 2 to 5 show the first message as the text, so messages must hold at least
                // one entry or get(0) throws IndexOutOfBoundsException.
                contentText = messages.get(0);
                contentTitle = name;
                break;
            }
            case 3: {
                drawable = R.drawable.icon_viber_nottification;
                contentText = messages.get(0);
                contentTitle = name;
                break;
            }
            case 4: {
                drawable = R.drawable.icon_messenger_nottification;
                contentText = messages.get(0);
                contentTitle = name;
                break;
            }
            case 5: {
                drawable = R.drawable.icon_skype_nottification;
                contentText = messages.get(0);
                contentTitle = name;
                break;
            }
        }

        // Below Android O the channel id is ignored; on O and later it is replaced by
        // NOTIFICATION_CHANNEL_ID before posting.
        mBuilder = new NotificationCompat.Builder(mContext, "channel");
        mBuilder.setSmallIcon(drawable);

        mBuilder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(resultPendingIntent);

        mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        //Set notification information:
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Create or update.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values are milliseconds alternating wait and vibrate, starting with a 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            assert mNotificationManager != null;
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        assert mNotificationManager != null;
        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(/*notification id*/0, mBuilder.build());



    }
}

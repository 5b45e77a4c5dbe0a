/*
 * Receives a broadcast carrying a fake chat's details as extras and, only when the is_fake_sms
 * flag is true, passes the name, phone, image string, message list, delay and chat type value to
 * NotificationHelper, which builds the notification.
 */
package com.ixnolix.prankchatsms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver{
    ArrayList<String> messages = new ArrayList<String>();

    public void onReceive(Context context, Intent intent) {

        String name = intent.getStringExtra("name");
        String phoneNumber = intent.getStringExtra("phone");
        Boolean isBitmap = intent.getBooleanExtra("isBitmap", true);
        Boolean isFakeSms = intent.getBooleanExtra("is_fake_sms", false);
        // Falls back to 10000 ms when the sender put no delay_ms extra.
        Integer delayMS = intent.getIntExtra("delay_ms", 10000);
        int value = intent.getIntExtra("chat_type", 0);
        if(isFakeSms) {
            // Replaces the field's list with the intent's list, which is null when the extra is
            // absent.
            messages = intent.getStringArrayListExtra("messages");
            String bitmap = intent.getStringExtra("image");
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.createNotification(bitmap, name, phoneNumber, messages, delayMS, value);
        }
    }

    private void showNotification(Context context, String bitmap, String name,
                                  String phone, ArrayList<String> messages, Integer delay_ms, Constants.CHAT_TYPE chat_type) {
    }
}

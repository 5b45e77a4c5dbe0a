/*
 * Calls AlarmReceiver.onReceive and AlarmService.onHandleIntent directly and reads the posted
 * notifications from the NotificationManager shadow. Only broadcasts flagged is_fake_sms post
 * anything. The title, text and icon follow the style number, and the content intent opens
 * AnsweredSMSActivity carrying the messages. The service case then builds that activity from its
 * content intent.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Carries no phone, image or delay, so the chat opened from it falls back to its defaults.
     */
    private Intent fakeSms(int type) {
        return new Intent(context, AlarmReceiver.class).putExtra("is_fake_sms", true)
                .putExtra("name", "Ann").putExtra("chat_type", type)
                .putStringArrayListExtra("messages", new ArrayList<>(Arrays.asList("Hi", "Bye")));
    }

    @Test
    public void alarmReceiverPostsFakeSmsInItsStyleOnly() {
        // Overriding the flag to false must post nothing.
        new AlarmReceiver().onReceive(context, fakeSms(2).putExtra("is_fake_sms", false));
        assertEquals(0, shadowOf(manager).size());

        // Style 2 shows the friend's name, the first message and the WhatsApp icon.
        new AlarmReceiver().onReceive(context, fakeSms(2));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon_whatsapp_nottification, notification.getSmallIcon().getResId());

        // Style 1 hides name and message behind a generic title and text, and reuses id 0 so it
        // replaces the earlier notification.
        new AlarmReceiver().onReceive(context, fakeSms(1));
        notification = shadowOf(manager).getNotification(0);
        assertEquals("Messaging", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New Message", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AnsweredSMSActivity.class.getName(), open.getComponent().getClassName());
        // The content intent passes the full message list on to the chat screen.
        assertEquals(Arrays.asList("Hi", "Bye"), open.getStringArrayListExtra("messages"));
    }

    @Test
    public void alarmServiceOpensChatWithTheName() {
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("name", "Ann"));
        // The service posts under notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TEXT));

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        AnsweredSMSActivity chat = Robolectric.buildActivity(AnsweredSMSActivity.class, open).setup().get();
        assertEquals("Ann", ((TextView) chat.findViewById(R.id.txtName)).getText().toString());
        // The service's intent carries a name but no messages, so the chat opens with no rows.
        assertEquals(0, ((LinearLayout) chat.findViewById(R.id.layMessages)).getChildCount());
    }
}

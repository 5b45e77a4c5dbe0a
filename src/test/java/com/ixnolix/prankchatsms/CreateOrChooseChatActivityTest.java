/*
 * Runs CreateOrChooseChatActivity against a real MySQLiteHelper on the test application context
 * and reads the alarm it set back from ShadowAlarmManager. The create case follows the whole path:
 * form fields to stored rows, the scheduled broadcast's extras, then firing it and reading the
 * posted notification. The other cases cover a rejected form, tapping a saved chat and deleting
 * one by long press.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateOrChooseChatActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each case expects the database to hold no chats before it starts.
     */
    private final MySQLiteHelper db = new MySQLiteHelper(context);

    private CreateOrChooseChatActivity open() {
        // WHATSAPP, whose id is 2, as the chat_type assertion below expects.
        Intent intent = new Intent(context, CreateOrChooseChatActivity.class)
                .putExtra("chat_type", Constants.CHAT_TYPE.WHATSAPP);
        return Robolectric.buildActivity(CreateOrChooseChatActivity.class, intent).setup().get();
    }

    private void type(CreateOrChooseChatActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Null when nothing was scheduled, which the empty-name case relies on.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void createStoresTheChatAndSchedulesItsNotification() throws Exception {
        CreateOrChooseChatActivity activity = open();
        type(activity, R.id.txtName, "Ann");
        type(activity, R.id.txtPhone, "555");
        // Seconds in the form, so the stored and sent delay should be 5000 ms.
        type(activity, R.id.txtDelay, "5");
        type(activity, R.id.txtMessages, "Hi\nHow are you?");
        // Taken before the click, so the trigger time can't be earlier than before + 5000.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnCreate).performClick();

        List<ChatItem> chats = db.getAllChatItems();
        assertEquals(1, chats.size());
        assertEquals(5000, chats.get(0).getDelayMS());
        assertEquals(Arrays.asList("Hi", "How are you?"), db.getChatItemMessages(chats.get(0).getId()));
        assertTrue(activity.isFinishing());

        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 5000);
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getBooleanExtra("is_fake_sms", false));
        assertEquals("555", sent.getStringExtra("phone"));
        assertEquals(5000, sent.getIntExtra("delay_ms", 0));
        assertEquals(2, sent.getIntExtra("chat_type", 0));

        // Firing the alarm's PendingIntent delivers the broadcast, and idle() runs AlarmReceiver
        // on the main looper.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fake message is posted under notification id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TITLE));
        // For style 2 the text is the chat's first message.
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void emptyNameStoresAndSchedulesNothing() {
        CreateOrChooseChatActivity activity = open();
        // Messages are filled but the name is empty, so the form is rejected and nothing is stored
        // or scheduled.
        type(activity, R.id.txtMessages, "Hi");
        activity.findViewById(R.id.btnCreate).performClick();
        assertEquals(0, db.getAllChatItems().size());
        assertNull(alarm());
    }

    @Test
    public void tappingSavedChatSchedulesItWithItsStoredLines() {
        // Stored through the helper before opening, so the list shows it at position 0.
        db.addChatItem(MySQLiteHelperTest.chat("Ann", "Hi", "Bye"));
        ListView list = open().findViewById(R.id.listChats);
        // Clicking the row runs the tap listener, which loads the stored lines and schedules the
        // chat.
        shadowOf(list).performItemClick(0);

        Intent sent = shadowOf(alarm().operation).getSavedIntent();
        assertEquals("Ann", sent.getStringExtra("name"));
        assertEquals(Arrays.asList("Hi", "Bye"), sent.getStringArrayListExtra("messages"));
    }

    @Test
    public void longPressRemovesTheChatAndItsLines() {
        db.addChatItem(MySQLiteHelperTest.chat("Ann", "Hi", "Bye"));
        int id = db.getAllChatItems().get(0).getId();
        ListView list = open().findViewById(R.id.listChats);
        // Calls the listener directly with a null view, which it does not read.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);

        assertEquals(0, db.getAllChatItems().size());
        assertEquals(0, db.getChatItemMessages(id).size());
        // The list adapter is rebuilt after the delete, so it holds no rows.
        assertEquals(0, list.getAdapter().getCount());
    }
}

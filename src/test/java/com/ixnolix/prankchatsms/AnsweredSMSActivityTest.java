/*
 * Drives AnsweredSMSActivity under Robolectric with two messages and a 2000 ms delay, and counts
 * the rows in layMessages. idleFor moves the main looper's clock forward so the delayed replies
 * run without real waiting. The cases cover the first row on open, reply order until the messages
 * run out, and blank input.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolix.prankchatsms.components.LayoutFriendMessage;
import com.ixnolix.prankchatsms.components.LayoutMyMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnsweredSMSActivityTest {
    private AnsweredSMSActivity activity;
    private LinearLayout rows;

    @Before
    public void setUp() {
        // Style 4 and the two lines "Hi" and "Bye" are enough to reach the end of the list after
        // one reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnsweredSMSActivity.class)
                .putExtra("name", "Ann").putExtra("phone", "555").putExtra("chat_type", 4)
                .putExtra("delay_ms", 2000)
                .putStringArrayListExtra("messages", new ArrayList<>(Arrays.asList("Hi", "Bye")));
        // setup() runs the lifecycle through resume, so the first friend row already exists when
        // each test starts.
        activity = Robolectric.buildActivity(AnsweredSMSActivity.class, intent).setup().get();
        rows = activity.findViewById(R.id.layMessages);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txtMessage)).getText().toString();
    }

    /**
     * Clicking btnSend runs the button's own click path instead of calling OnSendClick directly.
     */
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.txtInput)).setText(text);
        activity.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void opensWithTheFirstMessageAsFriendRow() {
        assertEquals("555", ((TextView) activity.findViewById(R.id.txtPhone)).getText().toString());
        assertEquals(1, rows.getChildCount());
        assertTrue(rows.getChildAt(0) instanceof LayoutFriendMessage);
        assertEquals("Hi", text(rows.getChildAt(0)));
    }

    @Test
    public void sendAddsMyRowAndTheNextFriendMessageFollowsUntilTheyRunOut() {
        send("hi");
        assertEquals(2, rows.getChildCount());
        assertTrue(rows.getChildAt(1) instanceof LayoutMyMessage);
        assertEquals("hi", text(rows.getChildAt(1)));
        assertEquals("", ((EditText) activity.findViewById(R.id.txtInput)).getText().toString());

        // Moving the clock by exactly the 2000 ms delay makes the reply due; it adds "Bye" as the
        // third row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(3, rows.getChildCount());
        assertEquals("Bye", text(rows.getChildAt(2)));

        // Both messages are used up by now, so this send adds only the user's row: Hi, hi, Bye,
        // and? makes 4 rows.
        send("and?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void sendOnEmptyFieldAddsNothing() {
        // Empty input returns before any row or reply, so even after the delay passes only the
        // opening row remains.
        send("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, rows.getChildCount());
    }
}

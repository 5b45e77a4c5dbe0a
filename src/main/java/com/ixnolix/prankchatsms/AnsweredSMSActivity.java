/*
 * Shows a fake chat built from the extras of the intent that opens it: name, phone, style number,
 * reply delay, message list and an optional image Uri. The first friend message appears on open.
 * Each non-blank send adds the user's row and posts addFriendMessage on the handler, so the
 * friend's next line follows delayMS later. nextMessage is the one cursor into messages, and once
 * it reaches the end, later sends get no reply. Every row goes through addRow, which also scrolls
 * to the bottom.
 */
package com.ixnolix.prankchatsms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolix.prankchatsms.components.LayoutFriendMessage;
import com.ixnolix.prankchatsms.components.LayoutMyMessage;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * The fake chat that the notification opens: each line the user sends is answered, delay_ms later,
 * by the friend's next message.
 */
public class AnsweredSMSActivity extends Activity {

    private ArrayList<String> messages;
    /**
     * Index of the next friend message not yet shown; it starts at 0 and only addFriendMessage
     * advances it.
     */
    private int nextMessage;
    private Bitmap friendBitmap;
    private int chatType;
    private int delayMS;
    private LinearLayout layMessages;
    private EditText txtInput;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed replies run on that thread and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answered_sms);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtName)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.txtPhone)).setText(intent.getStringExtra("phone"));
        chatType = intent.getIntExtra("chat_type", 0);
        // Without the extra, replies come 10000 ms after each send.
        delayMS = intent.getIntExtra("delay_ms", 10000);
        // AlarmService opens this screen with a name alone: then there are no messages to show.
        messages = intent.getStringArrayListExtra("messages");
        if (messages == null) {
            messages = new ArrayList<>();
        }
        String image = intent.getStringExtra("image");
        // With no image extra, or one whose stream can't be opened, friendBitmap stays null and
        // the friend rows get a null bitmap.
        if (image != null) {
            try {
                friendBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(image)));
            } catch (FileNotFoundException e) {
                friendBitmap = null;
            }
        }

        layMessages = findViewById(R.id.layMessages);
        txtInput = findViewById(R.id.txtInput);
        // Shows messages[0] at once; with an empty list nothing is added.
        addFriendMessage();
    }

    private void addFriendMessage() {
        // With two messages, opening shows index 0, the first reply shows index 1, and every later
        // reply adds nothing.
        if (nextMessage < messages.size()) {
            addRow(new LayoutFriendMessage(this, messages.get(nextMessage++), friendBitmap, chatType));
        }
    }

    private void addRow(View row) {
        layMessages.addView(row);
        final ScrollView scrollMessages = findViewById(R.id.scrollMessages);
        // Posting defers the scroll until the new row is laid out; scrolling at once would stop
        // short of it.
        scrollMessages.post(new Runnable() {
            @Override
            public void run() {
                scrollMessages.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void OnSendClick(View v) {
        String text = txtInput.getText().toString();
        // Blank or whitespace-only input is dropped with no reply scheduled, but kept text goes
        // into the row untrimmed.
        if (text.trim().isEmpty()) {
            return;
        }
        addRow(new LayoutMyMessage(this, text, null, chatType));
        txtInput.setText("");
        // Each send queues its own reply, so two quick sends queue two, and each one takes the
        // next message.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addFriendMessage();
            }
        }, delayMS);
    }
}

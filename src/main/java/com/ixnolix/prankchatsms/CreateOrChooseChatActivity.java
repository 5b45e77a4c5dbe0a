/*
 * Lists saved chats from MySQLiteHelper and lets the user build a new one from the form. A tap
 * loads the chat's messages and schedules it, and a long press deletes the chat with its messages
 * and rebuilds the list. Creating saves the chat and then schedules it. sendChat packs the chat
 * and the style id from the opening intent into a broadcast for AlarmReceiver, sets a wakeup alarm
 * the chat's delay ahead, and closes the screen. chatItems and the adapter are always replaced
 * together, since clicks look items up by list position.
 */
package com.ixnolix.prankchatsms;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a fake chat or picks a saved one, and schedules its fake message through AlarmReceiver.
 */
public class CreateOrChooseChatActivity extends Activity {

    /**
     * Request code that onActivityResult matches to tell the image pick's result apart.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Read once from the opening intent; sendChat sends its id() as the chat_type extra.
     */
    private Constants.CHAT_TYPE chatType;
    private MySQLiteHelper db;
    private List<ChatItem> chatItems;
    private ListView listChats;
    /**
     * Content Uri string of the last picked image, or null; it is reused for every chat created
     * while this screen is open.
     */
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_or_choose_chat);

        chatType = (Constants.CHAT_TYPE) getIntent().getSerializableExtra("chat_type");
        db = new MySQLiteHelper(this);

        listChats = findViewById(R.id.listChats);
        listChats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatItem chatItem = chatItems.get(position);
                // Fills the item's message list from the database before it is packed into the
                // alarm intent.
                chatItem.setChatMessages(db.getChatItemMessages(chatItem.getId()));
                sendChat(chatItem);
            }
        });
        listChats.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ChatItem chatItem = chatItems.get(position);
                // Messages go first, then the chat row; showChats then rebuilds the list so
                // positions match again, and returning true consumes the press so no tap fires
                // after it.
                db.deleteChatMessages(chatItem);
                db.deleteChatItem(chatItem);
                showChats();
                return true;
            }
        });
        showChats();
    }

    private void showChats() {
        chatItems = db.getAllChatItems();
        List<String> names = new ArrayList<>();
        for (ChatItem chatItem : chatItems) {
            names.add(chatItem.getName());
        }
        listChats.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    public void OnPickImageClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no Uri keeps the image chosen earlier.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            image = data.getData().toString();
        }
    }

    public void OnCreateChatClick(View v) {
        String name = textOf(R.id.txtName);
        ArrayList<String> messages = new ArrayList<>();
        // Blank lines are dropped and kept lines stay untrimmed: "Hi\n\n How?" gives "Hi" and "
        // How?".
        for (String line : textOf(R.id.txtMessages).split("\n")) {
            if (!line.trim().isEmpty()) {
                messages.add(line);
            }
        }
        // NotificationHelper shows the first message for styles 2 to 5, so a chat needs one.
        if (name.isEmpty() || messages.isEmpty()) {
            Toast.makeText(this, "Enter a name and at least one message", Toast.LENGTH_SHORT).show();
            return;
        }
        String delay = textOf(R.id.txtDelay);

        ChatItem chatItem = new ChatItem();
        chatItem.setName(name);
        chatItem.setNumber(textOf(R.id.txtPhone));
        chatItem.setImage(image);
        // The field holds seconds: "5" gives 5000 ms, and an empty field gives 0, so the alarm is
        // due at once.
        chatItem.setDelayMS(delay.isEmpty() ? 0 : Integer.parseInt(delay) * 1000);
        chatItem.setChatMessages(messages);
        // Saved before scheduling, so a created chat also appears in the list the next time this
        // screen opens.
        db.addChatItem(chatItem);
        sendChat(chatItem);
    }

    private String textOf(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * Sets an alarm that, the chat's delay from now, sends AlarmReceiver the fake message.
     */
    private void sendChat(ChatItem chatItem) {
        Intent intent = new Intent(CreateOrChooseChatActivity.this, AlarmReceiver.class);
        intent.putExtra("is_fake_sms", true);
        intent.putExtra("name", chatItem.getName());
        intent.putExtra("phone", chatItem.getNumber());
        intent.putExtra("image", chatItem.getImage());
        intent.putStringArrayListExtra("messages", chatItem.getChatMessages());
        intent.putExtra("delay_ms", chatItem.getDelayMS());
        intent.putExtra("chat_type", chatType.id());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the new
        // extras. Setting an alarm with an equal PendingIntent replaces the earlier one, so only
        // the latest scheduled chat stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device, and on newer platform versions
        // set() may deliver somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + chatItem.getDelayMS(), pendingIntent);

        // Integer division rounds down: 5000 ms reads "5 seconds" and 1500 ms reads "1 seconds".
        Toast.makeText(this, "The message arrives in " + chatItem.getDelayMS() / 1000 + " seconds",
                Toast.LENGTH_SHORT).show();
        finish();
    }
}

package com.ixnolix.prankchatsms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stores chat entries in "chat" and their message lines in "messages", linked by messages.chat_id
 * to chat.id.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ChatDB";
    /**
     * Raising this number makes onUpgrade run on existing installs, and onUpgrade drops every
     * stored chat and message.
     */
    private static final int DATABASE_VERSION = 1;

    // Table Names
    private static final String TABLE_CHAT = "chat";
    private static final String TABLE_CHAT_MESSAGES = "messages";

    // Chat Table - column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_DELAY = "delay_ms";

    // Message Table - column names
    private static final String KEY_MESSAGES_CHAT_ID = "chat_id";
    private static final String KEY_MESSAGES_MESSAGE = "message";
    private static final String KEY_ID_MESSAGES = "id";

    // Chat table create statement
    private static final String CREATE_CHAT_TABLE = "CREATE TABLE " + TABLE_CHAT + " ( "
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT, "
            + KEY_NUMBER + " TEXT, " + KEY_IMAGE + " TEXT, " + KEY_DELAY
            + " INTEGER )";

    // Messages table create statement
    private static final String CREATE_CHAT_TABLE_MESSAGES = "CREATE TABLE " + TABLE_CHAT_MESSAGES + " ( "
            + KEY_ID_MESSAGES + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_MESSAGES_CHAT_ID
            + " INTEGER, " + KEY_MESSAGES_MESSAGE + " TEXT, FOREIGN KEY(" + KEY_MESSAGES_CHAT_ID +
            ") REFERENCES " + TABLE_CHAT + "(" + KEY_ID + "))";

    /**
     * The reads in getChatItem use this order: index 0 is id, 1 name, 2 number, 3 image, 4
     * delay_ms.
     */
    private static final String[] COLUMNS = {KEY_ID, KEY_NAME, KEY_NUMBER, KEY_IMAGE, KEY_DELAY};


    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CHAT_TABLE);
        db.execSQL(CREATE_CHAT_TABLE_MESSAGES);
        if(!db.isReadOnly()) {
            // Only runs while the tables are being created for the first time.
            db.execSQL("PRAGMA foreign_keys=ON");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_MESSAGES);

        // create new tables
        onCreate(db);
    }

    /**
     * Writes the chat row first, because each message row needs the new chat id.
     */
    public void addChatItem(ChatItem chatItem) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, chatItem.getName()); // get name
        values.put(KEY_NUMBER, chatItem.getNumber()); // get number
        values.put(KEY_IMAGE, chatItem.getImage()); // get image
        values.put(KEY_DELAY, chatItem.getDelayMS()); // get delay

        // 3. insert
        long id = db.insert(TABLE_CHAT,
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // id is the new row id, or -1 when the chat insert fails. One row is written per message,
        // in list order.
        for (String message:chatItem.getChatMessages()) {
            ContentValues message_values = new ContentValues();
            message_values.put(KEY_MESSAGES_CHAT_ID, id);
            message_values.put(KEY_MESSAGES_MESSAGE, message);
            db.insert(TABLE_CHAT_MESSAGES,
                    null, //nullColumnHack
                    message_values); // key/value -> keys = column names/ values = column values
        }

        // 4. close
        db.close();
    }

    // Get ChatItem
    public ChatItem getChatItem(int id) {

        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor =
                db.query(TABLE_CHAT, // a. table
                        COLUMNS, // b. column names
                        " id = ?", // c. selections
                        new String[]{String.valueOf(id)}, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // 3. if we got results get the first one; no chat has this id: null
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // 4. build ChatItem object
        ChatItem chatItem = new ChatItem();
        // getString(4) on a NULL delay_ms gives null, and parseInt then throws.
        chatItem.setId(Integer.parseInt(cursor.getString(0)));
        chatItem.setName(cursor.getString(1));
        chatItem.setNumber(cursor.getString(2));
        chatItem.setImage(cursor.getString(3));
        chatItem.setDelayMS(Integer.parseInt(cursor.getString(4)));
        cursor.close();

        // 5. return ChatItem
        return chatItem;
    }

    // Get All ChatItems
    public List<ChatItem> getAllChatItems() {
        List<ChatItem> chatItems = new LinkedList<>();

        // 1. build the query
        String query = "SELECT  * FROM " + TABLE_CHAT + " ORDER BY id DESC";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in CREATE TABLE order (id, name, number, image, delay_ms), so
        // the index reads below depend on that order. AUTOINCREMENT ids only grow, so ORDER BY id
        // DESC lists the newest chat first.
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build chat item and add it to list
        ChatItem chatItem = null;
        // An empty table returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                chatItem = new ChatItem();
                chatItem.setId(Integer.parseInt(cursor.getString(0)));
                chatItem.setName(cursor.getString(1));
                chatItem.setNumber(cursor.getString(2));
                chatItem.setImage(cursor.getString(3));
                chatItem.setDelayMS(Integer.parseInt(cursor.getString(4)));

                // Add chat item to list
                chatItems.add(chatItem);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return chat items
        return chatItems;
    }

    // Get ChatItem Messages
    public ArrayList<String> getChatItemMessages(int chatItemID) {

        ArrayList<String> chatItemMessages = new ArrayList<>();

        // 1. build the query
        String query = "SELECT  * FROM " + TABLE_CHAT_MESSAGES + " WHERE " + KEY_MESSAGES_CHAT_ID + "="
                + Integer.toString(chatItemID);

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // chatItemID is an int, so concatenating it can only produce digits and a sign.
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row and add its message to list
        if (cursor.moveToFirst()) {
            do {
                // Column 2 is message in (id, chat_id, message).
                String chatItemMessage = cursor.getString(2);

                // Add message to list
                chatItemMessages.add(chatItemMessage);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // 4. return messages
        return chatItemMessages;
    }


    // Updating single ChatItem
    public int updateChatItem(ChatItem chatItem) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, chatItem.getName()); // get name
        values.put(KEY_NUMBER, chatItem.getNumber()); // get number
        values.put(KEY_IMAGE, chatItem.getImage()); // get image
        values.put(KEY_DELAY, chatItem.getDelayMS());

        // 3. updating row
        int i = db.update(TABLE_CHAT, //table
                values, // column/value
                KEY_ID + " = ?", // selections
                new String[]{String.valueOf(chatItem.getId())});

        //4. close
        db.close();

        // Returns the number of rows changed: 0 when no chat has this id, otherwise 1, since id is
        // the primary key.
        return i;
    }

    // Deleting single ChatItem
    public void deleteChatItem(ChatItem chatItem) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_CHAT,
                KEY_ID + " = ?",
                new String[]{String.valueOf(chatItem.getId())});

        // 3. close
        db.close();

    }

    // Deletes the message rows of a single ChatItem
    public void deleteChatMessages(ChatItem chatItem) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_CHAT_MESSAGES,
                MySQLiteHelper.KEY_MESSAGES_CHAT_ID + " = ?",
                new String[]{String.valueOf(chatItem.getId())});

        // 3. close
        db.close();

    }

}

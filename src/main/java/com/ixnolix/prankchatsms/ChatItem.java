/*
 * Plain holder that MySQLiteHelper and CreateOrChooseChatActivity pass between the database and
 * the alarm intent, with no checks in its setters. The image is a content Uri string, or null when
 * none was picked.
 */
package com.ixnolix.prankchatsms;

import java.util.ArrayList;

/**
 * A stored fake chat: one row of the "chat" table and its message lines from "messages".
 */
public class ChatItem {
    private int id;
    private String name;
    private String number;
    private String image;
    /**
     * Milliseconds; the create form turns its seconds into this by multiplying by 1000.
     */
    private int delayMS;
    /**
     * Starts empty rather than null; setChatMessages keeps the list it is given, not a copy.
     */
    private ArrayList<String> chatMessages = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDelayMS() {
        return delayMS;
    }

    public void setDelayMS(int delayMS) {
        this.delayMS = delayMS;
    }

    public ArrayList<String> getChatMessages() {
        return chatMessages;
    }

    public void setChatMessages(ArrayList<String> chatMessages) {
        this.chatMessages = chatMessages;
    }
}

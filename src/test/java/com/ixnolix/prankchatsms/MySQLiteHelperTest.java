/*
 * Checks the MySQLiteHelper round trip on the test application context: adding chats with their
 * messages, list order, reading by id, updating, deleting, and looking up an id with no row.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

    /**
     * Shared builder, also used by CreateOrChooseChatActivityTest, with phone 555 and 3000 ms
     * delay. The varargs are copied into an ArrayList because setChatMessages takes that type.
     */
    static ChatItem chat(String name, String... messages) {
        ChatItem chatItem = new ChatItem();
        chatItem.setName(name);
        chatItem.setNumber("555");
        chatItem.setDelayMS(3000);
        chatItem.setChatMessages(new ArrayList<>(Arrays.asList(messages)));
        return chatItem;
    }

    @Test
    public void storesChatsWithMessagesAndActsOnTheirRows() {
        MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        db.addChatItem(chat("Ann", "Hi", "Bye"));
        db.addChatItem(chat("Bob", "Yo"));

        List<ChatItem> chats = db.getAllChatItems();
        // Bob was added after Ann, yet comes first, so the list is expected newest first.
        assertEquals("Bob", chats.get(0).getName());
        ChatItem ann = chats.get(1);
        assertEquals(Arrays.asList("Hi", "Bye"), db.getChatItemMessages(ann.getId()));
        assertEquals(3000, db.getChatItem(ann.getId()).getDelayMS());

        ann.setName("Anna");
        // The update reports one affected row.
        assertEquals(1, db.updateChatItem(ann));
        assertEquals("Anna", db.getChatItem(ann.getId()).getName());

        db.deleteChatItem(chats.get(0));
        chats = db.getAllChatItems();
        assertEquals(1, chats.size());
        assertEquals("Anna", chats.get(0).getName());
        // An id with no stored row gives null rather than an empty item.
        assertNull(db.getChatItem(ann.getId() + 1));
    }
}

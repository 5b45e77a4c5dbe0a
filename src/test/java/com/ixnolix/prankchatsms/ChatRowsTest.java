/*
 * Builds message rows directly on the application context and checks, for each style number, the
 * bubble drawable, avatar visibility and text. The drawable is identified by the resource id
 * Robolectric records for the background. Also checks how Constants.CHAT_TYPE ids map to values
 * and back.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixnolix.prankchatsms.components.LayoutFriendMessage;
import com.ixnolix.prankchatsms.components.LayoutMyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * getCreatedFromResId gives the resource id the background drawable was loaded from, so
     * bubbles are compared by id.
     */
    private static int bubble(View row) {
        return shadowOf(row.findViewById(R.id.txtMessage).getBackground()).getCreatedFromResId();
    }

    @Test
    public void friendRowTakesBubbleAndAvatarOfItsType() {
        // Style 2 hides the friend avatar and uses the WhatsApp white bubble.
        LayoutFriendMessage whatsApp = new LayoutFriendMessage(context, "Hi", null, 2);
        assertEquals(View.GONE, whatsApp.findViewById(R.id.imgFriend).getVisibility());
        assertEquals(R.drawable.chat_white_ballon_whatsapp, bubble(whatsApp));

        // Style 3 keeps the avatar and uses the Viber bubble.
        LayoutFriendMessage viber = new LayoutFriendMessage(context, "Hi", null, 3);
        assertEquals(View.VISIBLE, viber.findViewById(R.id.imgFriend).getVisibility());
        assertEquals(R.drawable.chat_white_ballon_viber, bubble(viber));
        assertEquals("Hi", ((TextView) viber.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void myRowTakesBubbleAndAvatarOfItsType() {
        LayoutMyMessage messenger = new LayoutMyMessage(context, "Hi", null, 4);
        assertEquals(View.GONE, messenger.findViewById(R.id.imgMe).getVisibility());
        assertEquals(R.drawable.chat_blue_ballon_messenger, bubble(messenger));
        // Style 4's own rows use the blue Messenger bubble with white text and no avatar.
        assertEquals(Color.WHITE, ((TextView) messenger.findViewById(R.id.txtMessage)).getCurrentTextColor());

        // Style 0 matches no style, so the row falls back to the right-hand bubble and shows the
        // avatar.
        LayoutMyMessage unknown = new LayoutMyMessage(context, "Hi", null, 0);
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.imgMe).getVisibility());
        assertEquals(R.drawable.chat_bubble_right, bubble(unknown));
    }

    @Test
    public void chatTypeFromIdMapsOneToFiveAndFallsBackToSms() {
        // Every value's id maps back to that same value.
        for (Constants.CHAT_TYPE type : Constants.CHAT_TYPE.values()) {
            assertEquals(type, Constants.CHAT_TYPE.fromId(type.id()));
        }
        // Ids outside the defined ones, here 0 and 9, fall back to SAMSUNG4.
        assertEquals(Constants.CHAT_TYPE.SAMSUNG4, Constants.CHAT_TYPE.fromId(0));
        assertEquals(Constants.CHAT_TYPE.SAMSUNG4, Constants.CHAT_TYPE.fromId(9));
    }
}

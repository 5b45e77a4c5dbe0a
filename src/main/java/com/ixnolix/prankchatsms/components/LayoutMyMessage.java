/*
 * Builds one outgoing chat row in the same way as the incoming row: it inflates its own layout
 * into this LinearLayout, then picks avatar visibility, bubble drawable and text colour from an
 * integer chat type. The fields must be set before init runs. The XML constructor leaves them
 * unset, so chatType 0 reaches the default branch.
 */
package com.ixnolix.prankchatsms.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolix.prankchatsms.R;

import java.util.Random;

public class LayoutMyMessage extends LinearLayout {
    private String myMessage;
    private Bitmap myBitmap;
    private TextView txtMessage;
    /**
     * Read only by the switch in init, so changing it after construction has no visible effect.
     */
    private int chatType;
    private ImageView imgMe;

    public LayoutMyMessage(Context context, String message, Bitmap bitmap, int type) {
        super(context);
        this.myMessage = message;
        this.myBitmap = bitmap;
        this.chatType = type;

        init();
    }

    public LayoutMyMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // random view id in the range 1..9999
        Random random = new Random();
        int randomNumber = random.nextInt(9999) + 1;

        setId(randomNumber);

        init();
    }

    private void init() {
        // The lookups below depend on this inflation having attached the layout's children first.
        inflate(getContext(), R.layout.layout_my_message, this);

        txtMessage = findViewById(R.id.txtMessage);

        imgMe = findViewById(R.id.imgMe);
        txtMessage.setText(this.myMessage);
        // Types 2, 4 and 5 hide the avatar, while types 1 and 3 and any unknown type show the
        // bitmap. An unknown type, such as the 0 left by the XML constructor, gets the same bubble
        // drawable as type 1.
        switch (chatType) {
            case 2:
                imgMe.setVisibility(android.view.View.GONE);
                txtMessage.setBackgroundResource(R.drawable.chat_green_ballon_whatsapp);
                break;

            case 3:
                imgMe.setImageBitmap(myBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_blue_ballon_viber);
                break;

            case 1:
                imgMe.setImageBitmap(myBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_bubble_right);
                break;

            case 4:
                imgMe.setVisibility(android.view.View.GONE);
                txtMessage.setBackgroundResource(R.drawable.chat_blue_ballon_messenger);
                // Only type 4 changes the text colour; every other branch keeps the colour the
                // layout defines.
                txtMessage.setTextColor(Color.WHITE);
                break;
            case 5:
                imgMe.setVisibility(android.view.View.GONE);
                txtMessage.setBackgroundResource(R.drawable.blue_ballon_skype);
                break;

            default:
                imgMe.setImageBitmap(myBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_bubble_right);
                break;
        }

    }
}

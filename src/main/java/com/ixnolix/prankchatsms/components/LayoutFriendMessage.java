/*
 * Builds one incoming chat row by inflating a fixed layout into this LinearLayout, then styling
 * its message bubble and avatar from an integer chat type. Both constructors end in init, which
 * reads the message, bitmap and type fields. The XML constructor never assigns those fields, so
 * chatType stays 0 and init takes the default branch.
 */
package com.ixnolix.prankchatsms.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolix.prankchatsms.R;

import java.util.Random;

public class LayoutFriendMessage extends LinearLayout {
    private String friendMessage;
    private Bitmap friendBitmap;

    private TextView txtMessage;

    /**
     * Drives the switch in init: values 1 to 5 each have their own branch, and any other value
     * falls to the default.
     */
    int chatType;

    public LayoutFriendMessage(Context context, String message, Bitmap bitmap, int type) {
        super(context);
        this.friendMessage = message;
        this.friendBitmap = bitmap;
        this.chatType = type;

        // init runs only after the fields are assigned, because the super call must come first and
        // init reads these fields.
        init();
    }


    public LayoutFriendMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // random view id in the range 1..9999
        Random random = new Random();
        int randomNumber = random.nextInt(9999) + 1;

        setId(randomNumber);

        init();
    }


    private void init(){
        // Inflation must come first, since the findViewById calls below only find children once
        // the layout is attached to this view.
        inflate(getContext(), R.layout.layout_friend_message, this);

        txtMessage = findViewById(R.id.txtMessage);

        ImageView imgFriend = findViewById(R.id.imgFriend);

        txtMessage.setText(this.friendMessage);

        // Type 2 hides the avatar, so no bitmap is shown. Types 1, 3, 4 and 5 show the bitmap and
        // swap the bubble drawable. The default shows the bitmap but keeps the layout's own bubble
        // background.
        switch (chatType){
            case 2:
                imgFriend.setVisibility(View.GONE);
                txtMessage.setBackgroundResource(R.drawable.chat_white_ballon_whatsapp);
                break;

            case 3:
                imgFriend.setImageBitmap(this.friendBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_white_ballon_viber);
                break;

            case 1:
                imgFriend.setImageBitmap(this.friendBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_bubble_left);
                break;

            case 4:
                imgFriend.setImageBitmap(this.friendBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_grey_ballon_messenger);
                break;

            case 5:
                imgFriend.setImageBitmap(this.friendBitmap);
                txtMessage.setBackgroundResource(R.drawable.chat_grey_ballon_skype);
                break;

            default:
                imgFriend.setImageBitmap(this.friendBitmap);
                break;
        }
    }
}

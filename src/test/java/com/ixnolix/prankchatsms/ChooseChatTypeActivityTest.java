/*
 * Checks where each control of ChooseChatTypeActivity leads, using the shadow's record of the last
 * started intent. A style button passes its enum and closes the screen. More games and share each
 * start the expected intent, and Back starts the start screen.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseChatTypeActivityTest {
    private ChooseChatTypeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ChooseChatTypeActivity.class).setup().get();
    }

    @Test
    public void chatTypeButtonOpensCreateScreenWithItsTypeUnderTheBanner() {
        // The banner AdView must be the first child of layAdMob.
        assertTrue(((LinearLayout) activity.findViewById(R.id.layAdMob)).getChildAt(0) instanceof AdView);
        activity.findViewById(R.id.btnViber).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateOrChooseChatActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the enum itself as a Serializable, which is how
        // CreateOrChooseChatActivity reads it.
        assertEquals(Constants.CHAT_TYPE.VIBER, next.getSerializableExtra("chat_type"));
        // The screen closes after starting the next one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesAsksForTheStoreSearch() {
        activity.findViewById(R.id.btnMoreGames).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Only the market scheme is checked, not the search terms.
        assertEquals("market", next.getData().getScheme());
    }

    @Test
    public void shareOpensChooserAroundTheText() {
        activity.findViewById(R.id.btnShare).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Take a look"));
    }

    @Test
    public void backOpensStartScreen() {
        // Back starts StartChatActivity and finishes this screen.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the launcher entry and the ad gate. The gate reads a static lastUpdateTime that
 * StartChatActivity.onCreate sets. So each case first sets lastUpdateTime in the PackageManager
 * shadow, then builds a fresh activity, and only then calls the static check.
 */
package com.ixnolix.prankchatsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartChatActivityTest {

    @Test
    public void launcherStartsAndItsButtonOpensChatTypeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so this proves StartChatActivity is the
        // entry screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartChatActivity.class.getName(), launch.getComponent().getClassName());
        StartChatActivity activity = Robolectric.buildActivity(StartChatActivity.class, launch).setup().get();
        activity.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseChatTypeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adGateOpensOnlyHoursAfterTheLastUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // An update just now gives under 24 hours, so the gate stays closed.
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).lastUpdateTime = now;
        Robolectric.buildActivity(StartChatActivity.class).setup().get();
        assertFalse(StartChatActivity.izminaaNSatiOdPustanjeNaUpdate());

        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .lastUpdateTime = now - (StartChatActivity.HOURS_AFTER_UPDATE + 1) * 3600000L;
        // A new activity must be built so the static field is read again; without it the earlier
        // value would stay.
        Robolectric.buildActivity(StartChatActivity.class).setup().get();
        assertTrue(StartChatActivity.izminaaNSatiOdPustanjeNaUpdate());
    }
}

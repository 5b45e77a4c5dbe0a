package com.ixnolix.prankchatsms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

public class StartChatActivity extends Activity {

    /**
     * Hours that must pass after the app's last update before interstitial ads show.
     */
    public static final int HOURS_AFTER_UPDATE = 24;

    /**
     * PackageInfo.lastUpdateTime, read when the app starts.
     */
    private static long lastUpdateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_chat);
        try {
            lastUpdateTime = getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * Whether HOURS_AFTER_UPDATE hours have passed since the app's last update.
     */
    public static boolean izminaaNSatiOdPustanjeNaUpdate() {
        return System.currentTimeMillis() - lastUpdateTime >= HOURS_AFTER_UPDATE * DateUtils.HOUR_IN_MILLIS;
    }

    public void OnStartClick(View v) {
        Intent myIntent = new Intent(StartChatActivity.this, ChooseChatTypeActivity.class);
        startActivity(myIntent);
        // ChooseChatTypeActivity opens this screen again on Back, so it is not kept behind it.
        finish();
    }
}

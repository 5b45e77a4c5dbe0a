/*
 * Screen where the user picks a chat style. Each of the five style buttons starts
 * CreateOrChooseChatActivity with the matching CHAT_TYPE extra, finishes this screen, and may then
 * show an interstitial ad. onCreate attaches a banner ad and preloads that interstitial so it can
 * be ready by the time a button is tapped. The lifecycle methods keep the static instance
 * reference current and forward pause and resume to VunglePub.
 */
package com.ixnolix.prankchatsms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.VunglePub;

import java.util.Random;

public class ChooseChatTypeActivity extends Activity {

    /**
     * Set in onStart and left set after onStop; cleared when that activity is destroyed, so
     * instance() returns null before the first onStart and after its destroy.
     */
    private static ChooseChatTypeActivity inst;
    private AdView adView;
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    TextView txtTest;


    
	final VunglePub vunglePub = VunglePub.getInstance();

    public static ChooseChatTypeActivity instance() {
        return inst;
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_chat_type);

        // One request object is reused for both the banner and the interstitial load.
        adRequest = new AdRequest.Builder().build();
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constants.BANNER_ADS_ID);
        // The layout must contain a layAdMob container, since the banner view is added to it in
        // code.
        LinearLayout layAdMob = findViewById(R.id.layAdMob);
        layAdMob.addView(adView);
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(ChooseChatTypeActivity.this);
        interstitialAd.setAdUnitId(Constants.FULL_SCREEN_ADS_ID);
        // Loading starts here, well before any button tap, because the interstitial is shown only
        // if it has finished loading by then.
        interstitialAd.loadAd(adRequest);

    }

    public void OnWhatsAppClick(View v) {
        Intent myIntent = new Intent(ChooseChatTypeActivity.this, CreateOrChooseChatActivity.class);
        // The enum is stored as a Serializable extra, so the receiving activity has to read it
        // back as a Serializable rather than as an int.
        myIntent.putExtra("chat_type", Constants.CHAT_TYPE.WHATSAPP);
        startActivity(myIntent);
        // Finishing removes this screen from the back stack, so backing out of the next screen
        // does not return here.
        finish();
        displayInterstitialAds();
    }

    public void OnViberClick(View v) {
        Intent myIntent = new Intent(ChooseChatTypeActivity.this, CreateOrChooseChatActivity.class);
        myIntent.putExtra("chat_type", Constants.CHAT_TYPE.VIBER);
        startActivity(myIntent);
        finish();
        displayInterstitialAds();
    }

    public void OnSkypeClick(View v) {
        Intent myIntent = new Intent(ChooseChatTypeActivity.this, CreateOrChooseChatActivity.class);
        myIntent.putExtra("chat_type", Constants.CHAT_TYPE.SKYPE);
        startActivity(myIntent);
        finish();
        displayInterstitialAds();
    }

    public void OnSamsungS4Click(View v) {
        Intent myIntent = new Intent(ChooseChatTypeActivity.this, CreateOrChooseChatActivity.class);
        myIntent.putExtra("chat_type", Constants.CHAT_TYPE.SAMSUNG4);
        startActivity(myIntent);
        finish();
        displayInterstitialAds();
    }

    public void OnMessingerClick(View v) {
        Intent myIntent = new Intent(ChooseChatTypeActivity.this, CreateOrChooseChatActivity.class);
        myIntent.putExtra("chat_type", Constants.CHAT_TYPE.MESSINGER);
        startActivity(myIntent);
        finish();
        displayInterstitialAds();
    }

    public void OnMoreGamesClick(View v) {
        // Opens a store search through the market: scheme; if no installed app handles that
        // scheme, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:Example Game Studio"));
        startActivity(intent);
    }

    public void OnShareClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Take a look this game is hilarious!  https://play.google.com/store/apps/details?id=com.example.fakecallsms";
        sharingIntent
                .putExtra(
                        android.content.Intent.EXTRA_SUBJECT, "Take a look Fake Call & SMS");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                shareBody);
        // The chooser makes the user pick the sharing app each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void onBackPressed() {
        // Back leads to StartChatActivity, and this screen finishes instead of returning to
        // whatever was below it.
        Intent myIntent = new Intent(ChooseChatTypeActivity.this, StartChatActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Shows the interstitial only when StartChatActivity.izminaaNSatiOdPustanjeNaUpdate() returns
     * true and the ad has loaded; otherwise it does nothing and never retries.
     */
    public void displayInterstitialAds() {
        if(StartChatActivity.izminaaNSatiOdPustanjeNaUpdate()) {
            int min = 1;
            Random random = new Random();
            int randomNumber = random.nextInt((1 - min) + 1) + min;
            if (randomNumber == 1) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        inst = this;
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, already registered by its own onStart, from
        // being cleared when an older instance is destroyed.
        if (inst == this) {
            inst = null;
        }
        super.onDestroy();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Vungle's SDK is told about pause and resume so it follows this activity's lifecycle.
        vunglePub.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
    }

}

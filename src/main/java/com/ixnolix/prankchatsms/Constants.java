/*
 * Holds the banner and interstitial ad unit IDs and the CHAT_TYPE enum, whose fixed ids map chat
 * styles to ints and back.
 */
package com.ixnolix.prankchatsms;

import android.app.Activity;

public class Constants extends Activity{

	public static final String BANNER_ADS_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static final String FULL_SCREEN_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public enum CHAT_TYPE {
        /**
         * The ids are explicit and differ from the ordinals: SAMSUNG4 has ordinal 0 but id 1.
         */
        SAMSUNG4(1), WHATSAPP(2), VIBER(3), MESSINGER(4), SKYPE(5);
        private int mValue;

        private CHAT_TYPE(int value) {
            mValue = value;
        }

        public int id() {
            return mValue;
        }

        /**
         * Scans every constant for a matching id; an unknown id such as 0 or 9 falls back to
         * SAMSUNG4.
         */
        public static CHAT_TYPE fromId(int id) {
            for (CHAT_TYPE type : values()) {
                if (type.id() == id) {
                    return type;
                }
            }
            return SAMSUNG4;
        }
    }

}

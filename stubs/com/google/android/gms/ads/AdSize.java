// Stand-in for the ad SDK's AdSize, which no reachable registry serves: only the banner size's name.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}

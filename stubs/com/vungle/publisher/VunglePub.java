// Stand-in for the Vungle ad SDK's VunglePub, which no reachable registry serves: one instance
// whose lifecycle calls do nothing.
package com.vungle.publisher;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}

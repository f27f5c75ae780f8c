// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class Loads {

    private Loads() {
    }

    /**
     * Reports the load of ad to listener, the one set when loading began, on the main looper.
     */
    static void report(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}

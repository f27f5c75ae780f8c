// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad: it loads at once, and showing it reports it displayed and then dismissed.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the ad loaded and reports it to the listener set now, posted on the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> this.loaded = true);
        Loads.report(this, this.listener);
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    /**
     * A loaded ad is shown once: displayed and dismissed go, posted on the main looper, to the
     * listener set by then.
     */
    public boolean show() {
        if (!this.loaded) {
            return false;
        }
        this.loaded = false;
        // The SDK shows a full-screen ad and reports dismissed only when the user closes it; here
        // both come together.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) {
                this.listener.onInterstitialDisplayed(this);
                this.listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}

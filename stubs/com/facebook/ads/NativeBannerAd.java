// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native banner with placeholder words; it loads at once, and its registered views report
 * clicks.
 */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the load to the listener set now, posted on the main looper.
     */
    public void loadAd() {
        Loads.report(this, this.listener);
    }

    /**
     * Fixed words, where the SDK returns those of the loaded ad.
     */
    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * adView and iconView are ignored here; the SDK uses them for impressions and the icon.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClicked(this);
                }
            });
            this.clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : this.clickableViews) {
            view.setOnClickListener(null);
        }
        this.clickableViews.clear();
    }
}

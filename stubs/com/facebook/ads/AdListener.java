// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

/**
 * A banner size; the stand-in banner takes its height.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}

// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner: an empty view of the size asked for, which loads at once.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.heightDp * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the load to the listener set now, posted on the main looper.
     */
    public void loadAd() {
        // Always reports a load, unlike the SDK, which requests an ad and may report onError.
        Loads.report(this, this.listener);
    }

    /**
     * Drops the listener; a load already begun still reports to the one it was given.
     */
    public void destroy() {
        this.listener = null;
    }
}

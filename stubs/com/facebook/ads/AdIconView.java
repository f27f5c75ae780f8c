// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The native ad icon; the layout gives it its placeholder look.
 */
public class AdIconView extends View {
    /**
     * Renders no icon, unlike the SDK's view.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

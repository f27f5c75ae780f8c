// Stand-in for the Google Mobile Ads banner, which this host has not (see README): only the
// members that the app calls, doing nothing.
package com.google.android.gms.ads;

public class AdView {
    /**
     * Empty here, unlike the real AdView, whose pause() halts ad processing until resume().
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

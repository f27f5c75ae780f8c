// Stand-in for the Audience Network ad SDK, whose real build cannot run on this host (see README):
// only the members that the app calls.
package com.facebook.ads;

/**
 * An ad error; the stand-in reports none.
 */
public class AdError {
}

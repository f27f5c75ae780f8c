// Stand-in for the speech engine, which this host has not (see README): Robolectric's own shadow
// never reports speaking; this one speaks from speak() until stop() or shutdown().
package com.mellanix.hindispeech;

import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

@Implements(TextToSpeech.class)
public class SpeakingTextToSpeech extends ShadowTextToSpeech {

    @Implementation
    protected boolean isSpeaking() {
        // Before any speak() the last spoken text is null, so a fresh engine reports that it is
        // not speaking.
        return getLastSpokenText() != null && !isStopped() && !isShutdown();
    }
}

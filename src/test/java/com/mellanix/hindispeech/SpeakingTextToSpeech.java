package com.mellanix.hindispeech;

import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * This host has no speech engine, and Robolectric's stand-in for it never reports speaking: this
 * one speaks from speak() until stop() or shutdown().
 */
@Implements(TextToSpeech.class)
public class SpeakingTextToSpeech extends ShadowTextToSpeech {

    @Implementation
    protected boolean isSpeaking() {
        return getLastSpokenText() != null && !isStopped() && !isShutdown();
    }
}

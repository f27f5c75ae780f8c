/*
 * Checks FortDetail through its public fields. The tests cover the pager bounds and page counter,
 * reading aloud and what silences it, the favourite star, sharing, and ads that the billing stub
 * switches off. Each test reaches the screen through App.speech, so the database and ad stubs load
 * as they do in the app. The speaking checks depend on SpeakingTextToSpeech.
 */
package com.mellanix.hindispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechPagesTest {

    static int star(FortDetail detail) {
        // The star state is read from the drawable's source resource: star when unsaved, stars
        // when saved.
        return shadowOf(detail.starImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesOpenAtTheRowAndTheButtonsStopAtBothEnds() {
        FortDetail detail = App.speech(0, 1);
        // Row 1 of a three-row category opens page index 1, which the counter shows one-based as
        // 2/3.
        assertEquals(3, detail.viewPager.getAdapter().getCount());
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals("2/3", detail.counterText.getText().toString());
        // By default ViewPager keeps one page attached on each side, so all three pages are
        // children. Each page is matched to its text by its title, not by child order.
        assertEquals(3, detail.viewPager.getChildCount());
        for (int i = 0; i < 3; i++) {
            View page = detail.viewPager.getChildAt(i);
            int row = detail.itemList.indexOf(((TextView) page.findViewById(R.id.titleitem)).getText().toString());
            assertEquals(detail.speechTexts.get(row), ((TextView) page.findViewById(R.id.pageritem)).getText().toString());
        }
        detail.prevButton.performClick();
        // The second press at page 0 goes no further.
        detail.prevButton.performClick();
        assertEquals(0, detail.viewPager.getCurrentItem());
        assertEquals("1 / 3", detail.counterText.getText().toString());
        detail.nextButton.performClick();
        detail.nextButton.performClick();
        // Three presses from 0 stop at the last index, 2.
        detail.nextButton.performClick();
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertEquals("3 / 3", detail.counterText.getText().toString());
    }

    @Test
    public void speakReadsInHindiUntilUncheckedACallOrAPauseAndIsReleasedAtDestroy() {
        FortDetail detail = App.speech(1, 0);
        ShadowTextToSpeech tts = shadowOf(detail.tts);
        // The init callback is fired by hand. On success the language is set to Hindi, India.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("hi", "IN"), tts.getCurrentLanguage());
        detail.speakToggle.performClick();
        assertEquals(detail.speechTexts.get(0), tts.getLastSpokenText());
        assertTrue(detail.tts.isSpeaking());
        // A second tap on the toggle stops the speech.
        detail.speakToggle.performClick();
        assertFalse(detail.tts.isSpeaking());

        detail.speakToggle.performClick();
        // With speech on, turning the page speaks the new page's text.
        detail.nextButton.performClick();
        assertEquals(detail.speechTexts.get(1), tts.getLastSpokenText());
        assertTrue(detail.tts.isSpeaking());

        TelephonyManager telephony = (TelephonyManager) detail.getSystemService(Context.TELEPHONY_SERVICE);
        // An idle call state leaves speech going. Ringing and off-hook each stop it and uncheck
        // the toggle.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(detail.tts.isSpeaking());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(detail.tts.isSpeaking());
        assertFalse(detail.speakToggle.isChecked());
        detail.speakToggle.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(detail.tts.isSpeaking());
        assertFalse(detail.speakToggle.isChecked());

        detail.speakToggle.performClick();
        // Pausing stops speech the same way.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        assertFalse(detail.tts.isSpeaking());
        assertFalse(detail.speakToggle.isChecked());

        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        assertTrue(tts.isShutdown());
        // The same listener is passed again with LISTEN_NONE, which stops its call-state updates.
        assertSame(detail.phoneStateListener, shadowOf(telephony).getListener());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
    }

    @Test
    public void starAddsAndRemovesTheCurrentPage() {
        FortDetail detail = App.speech(2, 0);
        // Row 0 starts unsaved. The star then saves the page after it, row 1.
        assertEquals(R.drawable.star, star(detail));
        detail.nextButton.performClick();
        detail.starImage.performClick();
        assertEquals(R.drawable.stars, star(detail));
        assertEquals("added to favourite", ShadowToast.getTextOfLatestToast());

        FortDetail again = App.speech(2, 1);
        // A new screen on row 1 shows that row saved and row 0 unsaved, so the star follows the
        // current page.
        assertEquals(R.drawable.stars, star(again));
        again.prevButton.performClick();
        assertEquals(R.drawable.star, star(again));
        again.nextButton.performClick();
        again.starImage.performClick();
        assertEquals(R.drawable.star, star(again));
        assertEquals("removed from favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new FavouriteDb(again).isFavourite(2, 1));
    }

    @Test
    public void theFirstTapOnShareSendsTheShareText() {
        FortDetail detail = App.speech(0, 0);
        detail.shareButton.performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("हिंदी भाषण"));
    }

    /**
     * Taps rows four times, then row 2, and checks that the fifth tap opened row 2 once.
     */
    static void fifthTap(RecipeList_Activity list) {
        for (int i = 0; i < 4; i++) {
            App.click(list.listView, 0);
            // Each start is taken off the queue, so that only the fifth tap's start remains to
            // check.
            shadowOf(list).getNextStartedActivity();
        }
        App.click(list.listView, 2);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(2, opened.getIntExtra("lstpos", -1));
    }

    @Test
    public void adsLoadUntilTheProductIsPurchased() {
        // Unpurchased: the banner container's first child has a background, and the category
        // screen gets one native banner.
        assertNotNull(App.speech(0, 0).adContainer.getChildAt(0).getBackground());
        RecipeList_Activity list = App.category(3);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.native_banner_ad_container)).getChildCount());
        fifthTap(list);
        // After five taps the counter is back at 0, purchased or not.
        assertEquals(0, list.clickCount);

        // billing is static and outlives the test, so the finally block clears the purchase for
        // the tests that follow.
        DispMenu.billing.setPurchased("com.purchase.hindibhashan", true);
        try {
            // Purchased: no background and no native banner.
            assertNull(App.speech(0, 0).adContainer.getChildAt(0).getBackground());
            list = App.category(3);
            assertEquals(0, ((ViewGroup) list.findViewById(R.id.native_banner_ad_container)).getChildCount());
            fifthTap(list);
            assertEquals(0, list.clickCount);
        } finally {
            DispMenu.billing.setPurchased("com.purchase.hindibhashan", false);
        }
    }
}

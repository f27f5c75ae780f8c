/*
 * Drives favourites end to end. save stars a speech on FortDetail, building a fresh chain of
 * screens each time, and favourites reaches FavouriteRecipe through the menu's options item.
 * contextItem picks from the long-press dialog by position: as the tests show, 0 deletes and 1
 * shares. The expected titles are the speech database's own text. The last test covers the info
 * screen that a long press in the menu opens.
 */
package com.mellanix.hindispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Saves a speech with FortDetail's star, as a user does.
     */
    static void save(int category, int row) {
        App.speech(category, row).starImage.performClick();
    }

    /**
     * Opens the favourites from the menu's options item.
     */
    static FavouriteRecipe favourites() {
        DispMenu menu = App.menu();
        // Identifier 0 matches the Favourite item, which menu.add(title) created with id 0.
        menu.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);
        return App.next(menu);
    }

    static String shownSpeech(FortDetail detail) {
        // itemList holds the titles in page order, so the current item's index picks the title
        // that is shown.
        return detail.itemList.get(detail.viewPager.getCurrentItem());
    }

    /**
     * Long-presses a favourite and picks a context menu item by its position.
     */
    static void contextItem(FavouriteRecipe list, int row, int item) {
        App.longClick(list.listView, row);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        App.idle();
    }

    @Test
    public void aFavouriteOpensItsOwnSpeechWhicheverCategoryWasBrowsedLast() {
        // Browsing category 0 afterwards stores index 1. The favourite must therefore open from
        // its own saved category and row, not from that preference.
        save(2, 1);
        App.category(0);
        FavouriteRecipe list = favourites();
        assertEquals(1, list.listView.getCount());
        App.click(list.listView, 0);
        FortDetail detail = App.next(list);
        assertEquals("गुरु का महत्व", shownSpeech(detail));
    }

    @Test
    public void deleteReloadsTheListWithTheRestStillAligned() {
        save(0, 0);
        save(2, 1);
        save(3, 2);
        FavouriteRecipe list = favourites();
        // Deletes the second of three favourites. FavouriteRecipe restarts itself, so the old
        // screen finishes and the reloaded one comes from next.
        contextItem(list, 1, 0);
        FavouriteRecipe reloaded = App.next(list);
        assertTrue(list.isFinishing());
        assertEquals(2, reloaded.listView.getCount());
        assertEquals("स्वच्छता अभियान", reloaded.listView.getItemAtPosition(1));
        App.click(reloaded.listView, 1);
        // The row after the deleted one must still open its own speech.
        assertEquals("स्वच्छता अभियान", shownSpeech(App.next(reloaded)));
    }

    @Test
    public void shareFromTheContextMenuAndAnEmptyList() {
        // Each Robolectric test starts with fresh app data, so nothing has been saved yet.
        assertEquals(0, favourites().listView.getCount());
        save(1, 0);
        FavouriteRecipe list = favourites();
        contextItem(list, 0, 1);
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Sharing leaves the one row in place.
        assertEquals(1, list.listView.getCount());
    }

    @Test
    public void infoScreenSwapsTabsAndPopsUpTheCategoryDescription() {
        DispMenu menu = App.menu();
        App.longClick(menu.listView, 1);
        Rice_Activity info = App.next(menu);
        assertEquals(1, info.getIntent().getIntExtra("itempos", -1));
        ActionBar actionBar = info.getActionBar();
        assertEquals(2, actionBar.getTabCount());
        // The first tab's fragment fills R.id.container at start, and selecting tab 1 swaps in
        // nonVegFragment.
        assertSame(info.vegFragment, info.getFragmentManager().findFragmentById(R.id.container));
        actionBar.selectTab(actionBar.getTabAt(1));
        App.idle();
        assertSame(info.nonVegFragment, info.getFragmentManager().findFragmentById(R.id.container));

        // Identifier 0 opens the category description in a popup, which its close button
        // dismisses.
        info.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);
        assertTrue(info.popupWindow.isShowing());
        TextView text = info.popupWindow.getContentView().findViewById(R.id.poptxt);
        assertTrue(text.getText().toString().startsWith("साथियों, भगत सिंह"));
        info.popupWindow.getContentView().findViewById(R.id.btnclose).performClick();
        assertFalse(info.popupWindow.isShowing());
    }
}

package com.mellanix.hindispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFinishesAndOpensTheMenu() throws Exception {
        MainActivity splash = App.launch();
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Thread.sleep(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DispMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuUnpacksTheDatabaseAndOpensACategory() {
        DispMenu menu = App.menu();
        assertTrue(menu.getDatabasePath("hindi bhashan.sqlite").exists());
        assertEquals(4, menu.listView.getCount());
        App.click(menu.listView, 1);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(RecipeList_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("itempos", -1));
        assertEquals("गणतंत्र दिवस", next.getStringExtra("itemvalue"));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(menu).getInt("index", 0));
    }
}

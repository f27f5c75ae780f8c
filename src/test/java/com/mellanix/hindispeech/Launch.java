/*
 * Prints the launch path instead of checking it: it asserts nothing and fails only if a screen
 * cannot be opened. It goes through App like the tests do, so the same splash wait applies.
 */
package com.mellanix.hindispeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on its host as a phone does and prints what the menu lists:
 * mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity splash = App.launch();
        System.out.println("Started " + splash.getLocalClassName() + " from the launcher intent; splash shown");
        DispMenu menu = App.afterSplash(splash);
        System.out.println("Splash ended (finishing: " + splash.isFinishing() + "), menu opened: "
                + menu.getLocalClassName() + " with " + menu.listView.getCount() + " categories:");
        for (int i = 0; i < menu.listView.getCount(); i++) {
            // Position 0 prints as 1.
            System.out.println("  " + (i + 1) + ". " + menu.listView.getItemAtPosition(i));
        }
    }
}

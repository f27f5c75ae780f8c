/*
 * Test helper whose calls build on one another. launch opens the launcher activity, afterSplash
 * waits for the splash to start the menu, and category and speech each click a row and open the
 * screen that row starts. open builds and resumes an activity from an intent and then drains the
 * main looper. This way posted work, such as the ad stubs' load reports, has already run before a
 * test looks.
 */
package com.mellanix.hindispeech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone does, from its launcher intent, and follows the screens it opens.
 */
final class App {

    private App() {
    }

    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static DispMenu menu() {
        return afterSplash(launch());
    }

    /**
     * Waits, in real time, for the splash to start the menu, and opens it.
     */
    static DispMenu afterSplash(MainActivity splash) {
        // It stops waiting after 5000 ms of uptime or on an interrupt. next then gets a null
        // intent, and open throws.
        long end = SystemClock.uptimeMillis() + 5000;
        while (shadowOf(splash).peekNextStartedActivity() == null && SystemClock.uptimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return next(splash);
    }

    static RecipeList_Activity category(int position) {
        DispMenu menu = menu();
        click(menu.listView, position);
        return next(menu);
    }

    static FortDetail speech(int category, int row) {
        RecipeList_Activity list = category(category);
        click(list.listView, row);
        return next(list);
    }

    /**
     * Opens the screen that {@code from} started last, and lets its posted work run.
     */
    static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // T is taken on trust from the caller, so a wrong type shows up as a
            // ClassCastException where the result is assigned.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(ListView list, int position) {
        // The row view comes fresh from the adapter, so rows that the list has not laid out can be
        // clicked too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static void longClick(ListView list, int position) {
        // The listener is called directly, with no long-press timing. A list without a long-click
        // listener throws NullPointerException.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}

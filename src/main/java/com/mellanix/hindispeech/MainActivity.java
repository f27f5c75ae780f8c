/*
 * Splash screen that shows activity_main, waits about one second on a background thread, then
 * finishes itself and starts DispMenu. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.mellanix.hindispeech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

public class MainActivity extends AppCompatActivity {
    private Thread splashThread;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Inside this anonymous Thread, this is the thread object. Its monitor must be
                    // held for wait, and an interrupt ends the wait early and still moves on to
                    // DispMenu.
                    synchronized (this) {
                        // Wait given period of time
                        wait(1000);
                    }
                } catch (InterruptedException ex) {}

                finish();
                Intent i = new Intent(MainActivity.this, DispMenu.class);
                startActivity(i);
            }
        };
        splashThread.start();
    }
}

/*
 * Shows two action-bar tabs over a frame container, plus an info menu action. onCreate reads the
 * list position and value passed in the launching intent. Each tab's listener swaps its fragment
 * into the container when selected and removes it when unselected. Tapping the info icon looks up
 * a description in BhashanDb from the stored position and shows it in a centered popup with a
 * close button.
 */
package com.mellanix.hindispeech;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Rice_Activity extends Activity {

    Fragment vegFragment, nonVegFragment;
    FrameLayout container;
    private Tab vegTab, nonVegTab;

    /**
     * Set in onCreate from the launching intent and read later by the info popup.
     */
    int itemPosition;

    /**
     * Kept as a field so the close button's listener can dismiss the same popup.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rice_layout);

        container = findViewById(R.id.container);

        Bundle extras = getIntent().getExtras();

        // getExtras is used without a null check, so extras must be present; a missing "itempos"
        // key reads as 0.
        itemPosition = extras.getInt("itempos");
        String itemValue = extras.getString("itemvalue");

        // Joins int and string with no separator, e.g. 3 and "x" log as "3x".
        Log.d("position AND Values",itemPosition+itemValue);

        final ActionBar actionBar = getActionBar();

        // Tab navigation mode is needed for the tabs added below to appear in the action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#f7be29")));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        vegTab = actionBar.newTab().setText("शाकाहारी");
        nonVegTab = actionBar.newTab().setText("मांसाहारी");

        vegFragment = new Fragment();
        nonVegFragment = new Fragment();

        // Each tab gets its own listener instance bound to its own fragment.
        vegTab.setTabListener(new FragmentTabListener(vegFragment));
        nonVegTab.setTabListener(new FragmentTabListener(nonVegFragment));

        // The first tab added becomes selected, so the veg fragment is placed in the container at
        // startup.
        actionBar.addTab(vegTab);
        actionBar.addTab(nonVegTab);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Empty title, so only the info icon marks the action.
        menu.add("").setIcon(R.drawable.info)
                .setOnMenuItemClickListener(menuClickListener)
                .setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onCreateOptionsMenu(menu);
    }

    OnMenuItemClickListener menuClickListener = new OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            String value = null;

            BhashanDb db = new BhashanDb(Rice_Activity.this.getApplication());

            // Looks up the id one above the passed position, e.g. position 4 reads id 5; no
            // matching row gives null, which the TextView shows as empty text.
            value = db.getDescriptionById((itemPosition + 1));

            LinearLayout viewGroup = findViewById(R.id.popup);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                    LAYOUT_INFLATER_SERVICE);

            View layout = layoutInflater.inflate(R.layout.popup_layout,
                    viewGroup);

            // The true argument makes the popup focusable so it takes key input such as back.
            popupWindow = new PopupWindow(layout,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);

            popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

            TextView txt = layout.findViewById(R.id.poptxt);

            ImageView btnClose = layout.findViewById(R.id.btnclose);

            txt.setText(value);

            btnClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();

                }
            });

            // Returning false leaves the click unconsumed, so the activity's normal item handling
            // still runs.
            return false;
        }


    };

    /**
     * Moves one fragment into and out of the container as its tab is selected and unselected.
     */
    public class FragmentTabListener implements TabListener {
        Fragment fragment;

        public FragmentTabListener(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTabReselected(Tab tab, FragmentTransaction ft) {

        }

        @Override
        public void onTabSelected(Tab tab, FragmentTransaction ft) {

            ft.replace(R.id.container, fragment);

        }

        @Override
        public void onTabUnselected(Tab tab, FragmentTransaction ft) {

            // Removing on unselect lets replace add the fragment again on the next selection.
            ft.remove(fragment);
        }
    }
}

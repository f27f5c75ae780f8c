/*
 * Builds the category list from two resource arrays, names and icons, which are read side by side
 * and indexed by the same row position. onCreate checks for the database and copies it before it
 * loads the arrays. It then sets the adapter and both listeners, and these read the arrays later,
 * when a row is drawn or pressed. Both kinds of press go through categoryIntent, so both category
 * screens receive the same extras.
 */
package com.mellanix.hindispeech;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import billing.BillingProcessor;

import java.io.IOException;

/**
 * The category menu. On first start it unpacks the speech database; a tap opens that category's
 * list, a long press its info screen, and the options menu the favourites.
 */
public class DispMenu extends Activity {
    // The ad code asks it whether "com.purchase.hindibhashan" is purchased.
    public static BillingProcessor billing = new BillingProcessor();
    ListView listView;
    String[] menuNames;
    TypedArray menuImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // BhashanDb opens "hindi bhashan.sqlite" from the databases folder, so it is unpacked
        // there before any list is read.
        if (!getDatabasePath("hindi bhashan.sqlite").exists()) {
            try {
                // An IOException is only printed, and the menu still opens. The exists check runs
                // on every onCreate, so a missing file is tried again the next time.
                new DatabaseCopier(this).copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.menuNames = getResources().getStringArray(R.array.menu_names);
        this.menuImages = getResources().obtainTypedArray(R.array.menu_image);
        this.listView = findViewById(R.id.listview);
        this.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_item, R.id.list_txt, this.menuNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter returns the whole inflated row, so this cast holds only while the
                // root of listview_item is the list_txt TextView itself.
                TextView row = (TextView) super.getView(position, convertView, parent);
                // The icon is set on every call, so a recycled convertView never keeps another
                // row's icon. An entry that holds no resource gives 0, which clears the icon.
                row.setCompoundDrawablesWithIntrinsicBounds(DispMenu.this.menuImages.getResourceId(position, 0), 0, 0, 0);
                return row;
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // "index" holds the one-based category browsed last.
                PreferenceManager.getDefaultSharedPreferences(DispMenu.this).edit().putInt("index", position + 1).apply();
                DispMenu.this.startActivity(categoryIntent(RecipeList_Activity.class, position));
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DispMenu.this.startActivity(categoryIntent(Rice_Activity.class, position));
                // Returning true marks the long press as handled, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Both category screens take extras itempos (zero-based category) and itemvalue (its name).
     */
    Intent categoryIntent(Class<? extends Activity> screen, int position) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("itempos", position);
        intent.putExtra("itemvalue", this.menuNames[position]);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.add(title) gives the item id 0. The attached intent is started when the item is
        // selected, because no onOptionsItemSelected override handles it.
        menu.add("Favourite").setIntent(new Intent(this, FavouriteRecipe.class));
        return super.onCreateOptionsMenu(menu);
    }
}

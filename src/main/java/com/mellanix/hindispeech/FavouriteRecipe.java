/*
 * Shows the saved favourites as a list, using three lists loaded from FavouriteDb that share their
 * indices: names, zero-based categories and zero-based item indices. Tapping a row opens
 * FortDetail at that category and item. A long press stores the row index and opens a context
 * menu. Its Delete entry removes the favourite and relaunches this activity, which rebuilds the
 * list from the database. Its Share entry sends a plain-text message.
 */
package com.mellanix.hindispeech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class FavouriteRecipe extends Activity {
    FavouriteDb database;
    /**
     * Entry i of names, positions and listPositions describes the same favourite, so all three
     * lists must be read with the same index; the click handlers and the Delete branch depend on
     * this.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayList<Integer> positions = new ArrayList<>();
    ArrayList<Integer> listPositions = new ArrayList<>();
    ListView listView;
    /**
     * selectedIndex is written by the long-click listener before the menu opens and read in
     * onContextItemSelected, so Delete acts on the row that was long-pressed.
     */
    int categoryPosition, itemPosition, selectedIndex;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent intent;
        // Menu entries are matched by their title text from R.menu.context_menu. Any other title
        // returns false, which leaves the selection to default handling.
        if (item.getTitle().equals("Delete")) {
            categoryPosition = positions.get(selectedIndex);
            itemPosition = listPositions.get(selectedIndex);
            this.database.removeFavourite(categoryPosition, itemPosition);
            // Restart this activity so the list reflects the removal
            finish();
            // getIntent returns the intent that started this screen, so startActivity below
            // launches a fresh copy whose onCreate reloads the shortened list from the database.
            intent = getIntent();
        } else if (item.getTitle().equals("Share")) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Hindi Bhashane :https://play.google.com/store/apps/details?id=com.example.hindispeech");
            intent.setType("text/plain");
        } else {
            return false;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        this.database = new FavouriteDb(this);
        this.names = this.database.getFavouriteNames();
        this.positions = this.database.getFavouritePosition1s();
        this.listPositions = this.database.getFavouritePosition2s();
        this.listView = findViewById(R.id.listview);
        // The adapter gets all three lists, so it sees the same index alignment as the handlers.
        this.listView.setAdapter(new TextListAdapter(this, this.names, this.positions, this.listPositions));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(FavouriteRecipe.this, FortDetail.class);
                // These keys are the same ones FortDetail reads: lstpos is the page to open and
                // position is the category, both zero-based.
                intent.putExtra("lstpos", FavouriteRecipe.this.listPositions.get(position));
                intent.putExtra("position", FavouriteRecipe.this.positions.get(position));
                intent.putExtra("lstval", FavouriteRecipe.this.names.get(position));
                FavouriteRecipe.this.startActivity(intent);
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                FavouriteRecipe.this.selectedIndex = position;
                // The menu is registered and opened on each long press, so onCreateContextMenu
                // runs with selectedIndex already set. Returning true consumes the gesture, so no
                // ordinary click fires for that row.
                FavouriteRecipe.this.registerForContextMenu(FavouriteRecipe.this.listView);
                FavouriteRecipe.this.openContextMenu(FavouriteRecipe.this.listView);
                return true;
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is inflated again each time it opens, with a fixed header title and the
        // launcher icon.
        getMenuInflater().inflate(R.menu.context_menu, menu);
        menu.setHeaderTitle("Select Action");
        menu.setHeaderIcon(R.mipmap.ic_launcher);
    }
}

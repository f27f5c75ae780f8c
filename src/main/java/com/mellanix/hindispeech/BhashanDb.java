/*
 * Reads speech names and descriptions from the bhashan table of a bundled SQLite database,
 * filtered by type_id or looked up by id. Each query method takes a writable handle from the asset
 * helper and stores it in the shared database field. It then calls openDatabaseIfNeeded, which
 * reopens only if that handle is null or closed, walks a cursor into a list or string, and closes
 * the cursor. Rows come back in whatever order SQLite yields, as no query adds ORDER BY.
 */
package com.mellanix.hindispeech;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper bound to the asset database "hindi bhashan.sqlite" at version 1, which the asset helper
 * library opens or, on first use, supplies from the app's assets.
 */
public  class BhashanDb extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    public Context context;
    SharedPreferences prefs;
    /**
     * Shared handle, overwritten by every query method before use.
     */
    public SQLiteDatabase database;

    public BhashanDb(Context context) {

        super(context, "hindi bhashan.sqlite", null, 1);

        this.context = context;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        prefs.getInt("index", 0);


    }

    public List<String> getNamesByType(int typeId) {

        List<String> nameList = new ArrayList<>();

        // Taking the handle from the helper first makes sure the file exists before
        // openDatabaseIfNeeded runs its raw open.
        this.database = getWritableDatabase();

        openDatabaseIfNeeded();

        String sql = "select name from bhashan where type_id=" + typeId;

        Cursor c = this.database.rawQuery(sql, null);

        // No match skips the loop and returns an empty list, never null.
        if (c.moveToFirst()) {
            do {
                nameList.add(c.getString(0));

            } while (c.moveToNext());
        }
        c.close();
        return nameList;
    }

    public String getDescriptionById(int id) {

        // Stays null when no row has this id.
        String desc = null;

        this.database = getWritableDatabase();

        openDatabaseIfNeeded();

        String sql = "select description from bhashan where id="+id;

        Cursor c = this.database.rawQuery(sql, null);

        // Each row overwrites desc, so if several rows share the id the last one read is returned.
        if (c.moveToFirst()) {
            do {
                desc = c.getString(0);

            } while (c.moveToNext());
        }
        c.close();
        return desc;

    }

    /**
     * Same query as getNamesByType, so both return the same list for a given typeId.
     */
    public List<String> getTypeNames(int typeId) {

        List<String> nameList = new ArrayList<>();

        this.database = getWritableDatabase();

        openDatabaseIfNeeded();

        String sql = "select name from bhashan where type_id=" + typeId;

        Cursor c = this.database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                nameList.add(c.getString(0));

            } while (c.moveToNext());
        }
        c.close();

        return nameList;
    }

    /**
     * Same query as getDescriptionsByType.
     */
    public List<String> getTypeDescriptions(int typeId) {

        List<String> descriptionList = new ArrayList<>();

        this.database = getWritableDatabase();

        openDatabaseIfNeeded();

        String sql = "select description from bhashan where type_id=" + typeId;

        Cursor c = this.database.rawQuery(sql, null);

        if (c.moveToFirst()) {

            do {
                descriptionList.add(c.getString(0));

            } while (c.moveToNext());
        }
        c.close();
        return descriptionList;

    }

    public List<String> getDescriptionsByType(int typeId) {

        List<String> descriptionList = new ArrayList<>();

        this.database = getWritableDatabase();

        openDatabaseIfNeeded();

        String sql = "select description from bhashan where type_id=" + typeId;

        Cursor c = this.database.rawQuery(sql, null);

        if (c.moveToFirst()) {

            do {
                descriptionList.add(c.getString(0));

            } while (c.moveToNext());
        }
        c.close();
        return descriptionList;

    }

    /**
     * OPEN_READWRITE opens without creating, so the file must already exist in the databases
     * folder.
     */
    public void openDatabaseIfNeeded() {
        String dbPath = this.context.getDatabasePath("hindi bhashan.sqlite").getPath();
        if (this.database == null || !this.database.isOpen()) {
            this.database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            return;
        }
        return;
    }

    /**
     * Empty: the version passed to super is 1 and no migration steps are defined here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}

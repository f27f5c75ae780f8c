/*
 * Stores and queries favourite entries in the fav table of the "favourite.sqlite" asset database,
 * each row holding an id, a pair of positions and a display name. Lookup and removal match on both
 * position1 and position2. The three getters each read one column of every row in a separate query
 * with no ORDER BY.
 */
package com.mellanix.hindispeech;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

class FavouriteDb extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public FavouriteDb(Context context) {
        super(context, "favourite.sqlite", null, 1);

    }

    /**
     * Inserts with bound arguments; nothing here checks for an existing row with the same
     * positions, so any uniqueness comes from the table schema.
     */
    public void insertFavourite(int id, int position1, int position2, String name) {

        SQLiteDatabase database = this.getReadableDatabase();

        String sql =
                "INSERT INTO fav(id,position1,position2,name) VALUES (?,?,?,?)";

        database.execSQL(sql, new Object[]{id, position1, position2, name});

        return;

    }

    /**
     * Returns 0 when at least one row matches both positions and 1 when none does, e.g.
     * position1=2, position2=5 with no saved row gives 1.
     */
    public int isFavourite(int position1, int position2) {

        int i;

        SQLiteDatabase database = this.getWritableDatabase();

        String sql = "SELECT * FROM fav where position1=" + position1 + " and position2=" + position2;

        Cursor c = database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            i = 0;
        } else {
            i = 1;
        }
        c.close();

        return i;

    }

    public ArrayList<String> getFavouriteNames() {

        ArrayList<String> favNameList = new ArrayList<>();

        SQLiteDatabase database = this.getWritableDatabase();

        String sql = "SELECT name FROM fav";

        Cursor c = database.rawQuery(sql, null);

        // An empty table gives an empty list.
        if (c.moveToFirst()) {
            do {
                favNameList.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();

        return favNameList;
    }

    public ArrayList<Integer> getFavouritePosition1s() {

        ArrayList<Integer> favPositionList1 = new ArrayList<>();

        SQLiteDatabase database = this.getWritableDatabase();

        String sql = "SELECT position1 FROM fav";

        Cursor c = database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                favPositionList1.add(c.getInt(0));
            } while (c.moveToNext());
        }
        c.close();


        return favPositionList1;

    }

    public ArrayList<Integer> getFavouritePosition2s() {

        ArrayList<Integer> favPositionList2 = new ArrayList<>();

        SQLiteDatabase database = this.getWritableDatabase();

        String sql = "SELECT position2 FROM fav";

        Cursor c = database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                favPositionList2.add(c.getInt(0));
            } while (c.moveToNext());
        }
        c.close();


        return favPositionList2;

    }

    /**
     * Deletes every row matching both positions; with no match nothing changes and no error is
     * raised.
     */
    public void removeFavourite(int position1, int position2) {

        SQLiteDatabase database = this.getReadableDatabase();

        String sql = "DELETE FROM fav WHERE position1=" + position1 + " and position2=" + position2;

        database.execSQL(sql);

        return;
    }
}

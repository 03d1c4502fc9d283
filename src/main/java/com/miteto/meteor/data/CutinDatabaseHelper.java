/*
 * Opens the app's cutin.db at schema version 1 and creates its two tables, cut-ins and logos, when
 * the database is first created.
 */
package com.miteto.meteor.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CutinDatabaseHelper extends SQLiteOpenHelper{

    private final String tag = CutinDatabaseHelper.class.getSimpleName();
    public CutinDatabaseHelper(Context context) {
        super(context, "cutin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(tag, "onCreateTable");
        // Both tables share _id, kind, sort_weight, label, image_uri and extras. The provider uses
        // _id for item URIs, sort_weight for appending and image_uri for removing files. IF NOT
        // EXISTS makes the statement harmless if the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS cutin_table ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "kind INTEGER,"
            + "sort_weight INTEGER,"
            + "label TEXT NOT NULL,"
            + "image_uri TEXT NOT NULL,"
            + "direction INTEGER,"
            + "colors TEXT NOT NULL,"
            + "engine TEXT NOT NULL,"
            + "extras TEXT);");

        db.execSQL("CREATE TABLE IF NOT EXISTS logo_table ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "kind INTEGER,"
            + "sort_weight INTEGER,"
            + "label TEXT NOT NULL,"
            + "image_uri TEXT NOT NULL,"
            + "color_filter INTEGER,"
            + "extras TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}

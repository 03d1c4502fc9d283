/*
 * Bundles a ContentResolver with the request state that the package's tasks read: uri, values,
 * projection, selection, sort order and batch operations. Callers fill the fields through the
 * setters, then call query, queryAll, insert, update, delete or applyBatch. Each of these starts
 * an AsyncTask that reads the fields on a background thread and gives its result to the
 * ResultCallback on the main thread. The fields persist between calls, so a later operation reuses
 * whatever an earlier one left set.
 */
package com.miteto.meteor.data.task;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;

/**
 * A {@link ContentProvider} accessor.
 */
public class ContentAccessor {

    /**
     * Taken from the activity at construction; the Fragment constructor needs the fragment
     * attached, because getActivity() must not be null.
     */
    ContentResolver resolver;
    Uri uri;
    ContentValues values;
    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    /**
     * Raw list that applyBatch hands to the resolver; it stays null until setOperations is called.
     */
    ArrayList operations;

    public ContentAccessor(Activity activity) {
        resolver = activity.getContentResolver();
        Log.i("ContentAccessor", activity.getClass().getSimpleName());
    }

    public ContentAccessor(Fragment fragment) {
        resolver = fragment.getActivity().getContentResolver();
        Log.i("ContentAccessor", fragment.getClass().getSimpleName());
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriAndValues(Uri uri, ContentValues values) {
        this.uri = uri;
        this.values = values;
    }

    /**
     * Also uses the projection, selection, arguments and sort order from setQuery, not just the
     * uri passed here.
     */
    public void query(Uri uri, ResultCallback callback) {
        this.uri = uri;
        // The task reads the accessor's fields when it runs, not when it is created, so changing
        // them before the callback arrives can alter a pending request.
        new QueryTask(this, callback).execute();
    }

    public void setUriAndProjection(Uri uri, String[] projection) {
        this.uri = uri;
        this.projection = projection;
    }

    /**
     * Uses only uri and projection; any selection or sort order set earlier is ignored.
     */
    public void queryAll(ResultCallback callback) {
        new QueryAllTask(this, callback).execute();
    }

    /**
     * Applies the operations from setOperations; the callback gets null if the batch throws.
     */
    public void applyBatch(String authority, ResultCallback callback) {
        new BatchTask(this, callback, authority).execute();
    }

    public void setOperations(ArrayList operations) {
        this.operations = operations;
    }

    public void setQuery(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /**
     * Same effect as setUriAndValues.
     */
    public void setUpdateValues(Uri uri, ContentValues values) {
        this.uri = uri;
        this.values = values;
    }


    public void insert(ResultCallback callback) {
        new InsertTask(this, callback).execute();
    }

    /**
     * No selection is passed, so every row the uri matches is updated; the callback gets the row
     * count.
     */
    public void update(ResultCallback callback) {
        new UpdateTask(this, callback).execute();
    }

    /**
     * Deletes by uri alone with no selection; the callback gets the deleted row count.
     */
    public void delete(ResultCallback callback) {
        new DeleteTask(this, callback).execute();
    }
}

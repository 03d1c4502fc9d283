/*
 * Receives the Uri of an inserted logo row and stores its id in model. It then posts an
 * InsertRunnable, delayed by getMinDelayLeft, that adds the row to the list. If the fragment is no
 * longer added, nothing happens.
 */
package com.miteto.meteor.list;

import android.content.ContentUris;
import android.net.Uri;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.model.LogoModel;

class InsertIdCallback implements ResultCallback {
    final LogoListFragment fragment;
    final LogoModel model;
    final int position;

    InsertIdCallback(LogoListFragment fragment, LogoModel model, int position) {
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    public void onInserted(Uri uri) {
        if (fragment.isAdded() == true) {
            // parseId reads the Uri's last path segment as a long, so a Uri ending in /42 gives id
            // 42.
            model.id = ContentUris.parseId(uri);
            fragment.getHandler().postDelayed(new InsertRunnable(this), fragment.getMinDelayLeft());
        }
    }

    @Override
    public void onResult(Object result) {
        onInserted((Uri) result);
    }
}

package com.miteto.meteor.list;

import android.content.ContentUris;
import android.net.Uri;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.model.CutinModel;

class CutinInsertCallback implements ResultCallback {

    final CutinListFragment owner;
    final CutinModel model;
    final int position;

    public CutinInsertCallback(CutinListFragment owner, CutinModel model, int position) {
        this.owner = owner;
        this.model = model;
        this.position = position;
    }

    /**
     * Stores the new row id in the model, then delays the list insert by getMinDelayLeft so the
     * dialog stays visible. Ignored while owner.isAdded() is false.
     */
    public void onResult(Uri uri) {
        if (owner.isAdded()) {
            model.id = ContentUris.parseId(uri);
            owner.getHandler().postDelayed(new CutinInsertDone(this), owner.getMinDelayLeft());
        }
    }

    @Override
    public void onResult(Object o) {
        onResult((Uri) o);
    }


}

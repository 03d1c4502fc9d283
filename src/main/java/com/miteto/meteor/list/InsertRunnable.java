/*
 * Once the delay set by InsertIdCallback ends, wraps the inserted model in a LogoEditAdapter row,
 * built with the fragment's handler and sort handle icon. It puts the row into the adapter, hides
 * the progress view, shows the duplicated toast and saves the order.
 */
package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.items.LogoEditAdapter;

class InsertRunnable implements Runnable {
    final InsertIdCallback insertCallback;

    InsertRunnable(InsertIdCallback insertCallback) {
        this.insertCallback = insertCallback;
    }

    @Override
    public void run() {
        // isAdded() is checked again because the posted delay leaves time for its result to change.
        if (insertCallback.fragment.isAdded()) {
            LogoEditAdapter item = new LogoEditAdapter(
                    insertCallback.fragment.getActivity(),
                    insertCallback.fragment.getHandler(),
                    insertCallback.model,
                    insertCallback.fragment.getSortHandleIcon());
            // The row goes to index position + 1, so a position of 2 inserts it at index 3.
            insertCallback.fragment.getAdapter().insert(item, insertCallback.position + 1);
            insertCallback.fragment.hideProgress();
            ToastHelper.show(insertCallback.fragment.getActivity(), insertCallback.fragment.getString(R.string.duplicated));
            // saveOrder runs after the insert, so the saved order includes the new row.
            insertCallback.fragment.saveOrder();
        }
    }
}

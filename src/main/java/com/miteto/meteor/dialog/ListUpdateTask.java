package com.miteto.meteor.dialog;

import java.util.List;

class ListUpdateTask implements Runnable {
    final ListContentDialogFragment owner;
    final List items;

    ListUpdateTask(ListContentDialogFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The delayed update is dropped unless owner.isAdded() is true when the post finally runs.
        if (owner.isAdded()) {
            owner.showList(items);
        }
    }
}

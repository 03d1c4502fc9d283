/*
 * Adds exit confirmation and a mode-dependent options menu to BaseImageActivity. Back presses go
 * to showExitConfirm. In MODE_ID it shows a dialog only when hasUnsavedChanges returns true, which
 * by default it never does, and otherwise finishes at once. In any other mode it always asks
 * before discarding. Subclasses choose the menu resource for the mode.
 */
package com.miteto.meteor.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import com.miteto.meteor.R;

/**
 * Toolbar options
 */
public abstract class BaseOptionActivity extends BaseImageActivity {

    /**
     * Receives getMode(), which is MODE_URI when the intent carries no mode.
     */
    protected abstract int getMenuResource(int mode);

    protected void showExitConfirm() {
        if (getMode() == MODE_ID) {
            if (hasUnsavedChanges()) {
                AlertDialog.Builder d = new AlertDialog.Builder(this);
                d.setMessage(R.string.message_confirm_exit_without_update);
                d.setPositiveButton(R.string.exit, new OptionExitListener(this));
                d.setNegativeButton(android.R.string.cancel, null);
                d.create().show();
            } else {
                finish();
            }
        } else {
            AlertDialog.Builder d = new AlertDialog.Builder(this);
            d.setMessage(R.string.message_confirm_exit_without_saving);
            d.setPositiveButton(R.string.exit, new OptionDiscardListener(this));
            d.setNegativeButton(android.R.string.cancel, null);
            d.create().show();
        }
    }

    /**
     * Override to return true so that MODE_ID exits show the confirm dialog.
     */
    protected boolean hasUnsavedChanges() {
        return false;
    }

    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResource(getMode()), menu);
        return true;
    }
}

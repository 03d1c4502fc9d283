package com.miteto.meteor.dialog;

import android.content.Intent;

/**
 * Activityからのコールバック用.
 */
public interface ActivityResultListener {

    /**
     * 選択完了時.
     *
     * @param requestCode request code.
     * @param resultCode  result code.
     * @param data        data.
     */
    public void onDialogResult(int requestCode, int resultCode, Intent data);
}

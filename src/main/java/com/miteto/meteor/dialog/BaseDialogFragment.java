/*
 * Base for the dialog fragments here. In onCreate it reads a request code and a long id from the
 * arguments. On attach it takes the hosting activity as result listener when that activity
 * implements ActivityResultListener. It shows itself under its simple class name as tag, so a
 * second show on the same manager is skipped. It builds a title-less Dialog, then in
 * onActivityCreated sizes the window to a share of the screen width and clears the window
 * background. Arguments must be in place before onCreate runs, or the codes keep their defaults.
 */
package com.miteto.meteor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Instance constant -1 meaning no request code was passed; requestCode keeps it when the
     * arguments lack the key.
     */
    public final int noRequestCode = -1;

    private int requestCode = noRequestCode;
    /**
     * Stays 0 unless the arguments hold KEY_ID, which putDialogId writes.
     */
    private long dialogId;
    /**
     * Set only in onAttach when the activity implements the interface, otherwise null; subclasses
     * check for null before sending a result.
     */
    private ActivityResultListener resultListener;
    private boolean dismissing;

    /**
     * Writes under the same key that onCreate(Bundle) reads back, so both must change together.
     */
    protected static void putRequestCode(Bundle arg, int requestCode) {
        arg.putInt("ACTIVITY_REQUEST_CODE", requestCode);
    }

    /**
     * リクエストコードを取得します.
     *
     * @return リクエストコード.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public long getDialogId() {
        return dialogId;
    }

    protected ActivityResultListener getResultListener() {
        return resultListener;
    }

    /**
     * Dialogのタグを取得します.
     *
     * @return タグ.
     */
    public String getDialogTag() {
        // The tag is the runtime subclass's simple name, so every instance of one subclass shares
        // a tag, and showDialog relies on that to allow one at a time per FragmentManager.
        Log.i("DialogTAg", getClass().getSimpleName());
        return getClass().getSimpleName();
    }

    @Override
    public void dismiss() {
        // The flag lets repeated calls reach super.dismiss() at most once per instance. It is never
        // reset.
        if (!dismissing) {
            dismissing = true;
            super.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActivityResultListener) {
            resultListener = (ActivityResultListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Each key is read only when present, so the fields otherwise keep -1 and 0.
            if (bundle.containsKey("ACTIVITY_REQUEST_CODE")) {
                requestCode = bundle.getInt("ACTIVITY_REQUEST_CODE", noRequestCode);
            }
            if (bundle.containsKey("KEY_ID")) {
                dialogId = bundle.getLong("KEY_ID", 0);
            }
        }

    }

    /**
     * IDを付与します.
     *
     * @param bundle 保存先.
     * @param id     ID
     */
    public void putDialogId(Bundle bundle, long id) {
        // Writes the id into the given bundle and makes that bundle the arguments, replacing any
        // earlier one; put the request code into the same bundle, and call this before onCreate.
        bundle.putLong("KEY_ID", id);
        super.setArguments(bundle);
    }

    public void showDialog(FragmentManager fragmentManager) {
        // If a fragment with this class's tag is already in the manager, the call returns without
        // showing a second one.
        if (fragmentManager.findFragmentByTag(getDialogTag()) != null) {
            return;
        } else {
            super.show(fragmentManager, getDialogTag());
        }
    }

    /**
     * ダイアログサイズを設定します.
     *
     * @param orientation 回転方向.
     */
    protected void applyDialogWidth(int orientation) {

        // Width is 90% of the display width in portrait and 70% in landscape, in integer math: a
        // 1080 px wide portrait display gives 90 * 1080 / 100 = 972 px.
        int rate = 90;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rate = 70;
        }
        // getDialog() must already return the dialog, so this only runs from onActivityCreated or
        // later.
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = rate * getResources().getDisplayMetrics().widthPixels / 100;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Requested before any content is set, as window features must be.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyDialogWidth(getResources().getConfiguration().orientation);

        Dialog dialog = getDialog();

        // The window background and the decor view are both made transparent, so only the content
        // layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the width for the new orientation; onActivityCreated used the orientation in
        // effect at creation.
        applyDialogWidth(newConfig.orientation);
    }
}

/*
 * Static view lookups whose generic return type lets the caller's assignment choose the View
 * subtype, so no cast appears at the call site.
 */
package com.miteto.meteorengine.util;

import android.app.Activity;
import android.view.View;

/**
 * findViewById without casts at the call site.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked because of erasure, so a wrong target type fails with
        // ClassCastException at the caller's assignment, not inside this method.
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static View findView(View view, int id) {
        return view.findViewById(id);
    }
}

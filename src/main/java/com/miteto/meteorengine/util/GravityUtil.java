/*
 * Sets a view's layout gravity. The view's parent must give it FrameLayout.LayoutParams, or the
 * cast fails.
 */
package com.miteto.meteorengine.util;

import android.view.View;
import android.widget.FrameLayout;

public class GravityUtil {
    public static void setGravity(View v, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        // The params object is changed in place without calling setLayoutParams, so the change
        // applies at the next layout pass.
        params.gravity = gravity;
    }
}

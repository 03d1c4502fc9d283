/*
 * Static helpers for converting dp to pixels and for reading the default display's size in pixels.
 */
package com.miteto.meteorengine.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class DisplayUtil {
    public static int dpToPx(Resources r, int dp) {
        float density = r.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 4dp at density
        // 2.625 gives 10.5 + 0.5, which is 11.
        return (int) (dp * density + 0.5f);
    }

    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Point size = new Point();
        // Display.getSize first exists at API 13, so older releases read width and height
        // separately; the lint suppression covers the newer call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            // API 13 未満
            int height = wm.getDefaultDisplay().getHeight();
            size.x = wm.getDefaultDisplay().getWidth();
            size.y = height;
        } else {
            // API 13以上
            wm.getDefaultDisplay().getSize(size);
        }
        return size;
    }
}

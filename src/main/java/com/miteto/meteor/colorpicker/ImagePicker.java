/*
 * Opens the system content chooser, limited to any image MIME type. The result goes back to the
 * fragment, not to its activity.
 */
package com.miteto.meteor.colorpicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Asks for an image; the fragment receives its uri in onActivityResult under requestCode.
 */
public class ImagePicker {
    public static void pick(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}

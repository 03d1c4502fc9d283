/*
 * Stores logo images as PNG files in the logo folder of the cutin directory. Each new file is
 * named with the current time in milliseconds, and that name is returned for the caller to keep
 * and later pass back for loading, copying or deleting.
 */
package com.miteto.meteor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class LogoImageStore {

    public static Bitmap loadLogo(Context context, String fileName, BitmapFactory.Options opts) {
        return ImageFiles.decodeFile(new File(ImageFiles.getSubDir(context, "logo"), fileName), opts);
    }

    public static String saveLogo(Context context, Bitmap bitmap) {
        if(bitmap == null) {
            return null;
        }

        String fileName = Long.toString(System.currentTimeMillis());
        if (!ImageFiles.saveBitmap(new File(ImageFiles.getSubDir(context, "logo"), fileName), bitmap)) {
            return null;
        }
        return fileName;
    }

    public static String duplicateLogo(Context context, String fileName) {
        File src = new File(ImageFiles.getSubDir(context, "logo"), fileName);
        String copyFileName = Long.toString(System.currentTimeMillis());
        File dst = new File(ImageFiles.getSubDir(context, "logo"), copyFileName);
        return (!ImageFiles.copyFile(src, dst)) ? null : copyFileName;
    }

    public static boolean savePreview(Context context, Bitmap bitmap) {
        if(bitmap == null) {
            return false;
        }

        // The preview always goes to the fixed name "preview", so each call replaces the last one.
        return ImageFiles.saveBitmap(new File(ImageFiles.getSubDir(context, "logo"), "preview"), bitmap);
    }

    public static boolean deleteLogo(Context context, String fileName) {
        File file = new File(ImageFiles.getSubDir(context, "logo"), fileName);
        // Returns false when the file does not exist or cannot be removed.
        return file.delete();
    }

}

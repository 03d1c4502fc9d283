/*
 * Stores cut-in images as files in one subdirectory resolved through ImageFiles. Saves and copies
 * each get a new time-based name, the preview reuses one fixed name, and loads and deletes take a
 * stored name. Callers keep the returned names to pass back later, and null or false signals
 * failure.
 */
package com.miteto.meteor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Keeps images in the "main" subdirectory. Each new file is named after the current time in
 * milliseconds, so two saves in the same millisecond get the same name.
 */
public class CutinImageStore {

    /**
     * Passed to ImageFiles.getSubDir on every call, so changing it leaves files already written in
     * the old directory.
     */
    private static final String MAIN_DIR = "main";

    /**
     * Returns the generated file name, or null when bitmap is null or the file was not written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Stays null when bitmap is null, in which case no file is written.
        String fileName = null;
        if (bitmap != null) {
            fileName = Long.toString(System.currentTimeMillis());
            File file = new File(ImageFiles.getSubDir(context, MAIN_DIR), fileName);
            if (!ImageFiles.saveBitmap(file, bitmap)) {
                fileName = null;
            }
        }
        return fileName;
    }

    public static Bitmap loadBitmap(Context context, String fileName, BitmapFactory.Options options) {
        // There is no null check: fileName is used as given, and a name missing from the directory
        // is left to ImageFiles.decodeFile.
        File file = new File(ImageFiles.getSubDir(context, MAIN_DIR), fileName);
        return ImageFiles.decodeFile(file, options);
    }


    /**
     * Copies fileName to a new time-named file in the same directory. Returns the new name, or
     * null when the copy fails.
     */
    public static String copyImage(Context context, String fileName) {
        String newFileName = null;
        File file = new File(ImageFiles.getSubDir(context, MAIN_DIR), fileName);
        newFileName = Long.toString(System.currentTimeMillis());
        File newFile = new File(ImageFiles.getSubDir(context, MAIN_DIR), newFileName);
        // Source and target share the directory, so the original file stays in place under its old
        // name.
        boolean success = ImageFiles.copyFile(file, newFile);
        if (!success) {
            newFileName = null;
        }
        return newFileName;
    }

    /**
     * Always writes to the fixed name "preview", so every call targets the same file. Returns
     * false when bitmap is null.
     */
    public static boolean savePreview(Context context, Bitmap bitmap) {
        boolean success = false;
        if (bitmap != null) {
            File file = new File(ImageFiles.getSubDir(context, MAIN_DIR), "preview");
            success = ImageFiles.saveBitmap(file, bitmap);
        }
        return success;
    }


    /**
     * Returns the result of File.delete, which is false when the file is absent or cannot be
     * removed.
     */
    public static boolean deleteImage(Context context, String fileName) {
        File file = new File(ImageFiles.getSubDir(context, MAIN_DIR), fileName);
        return file.delete();
    }
}

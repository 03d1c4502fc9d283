/*
 * File helpers for stored images: the private cutin directory and its subfolders, decoding a file
 * to a bitmap, writing a bitmap as PNG, and copying a file. After logging, each helper reports
 * failure by returning null or false instead of throwing.
 */
package com.miteto.meteor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ImageFiles {

	private static final String tag = ImageFiles.class.toString();

	/**
	 * Returns null when the file cannot be opened. BitmapFactory also returns null when the data
	 * is not an image, so callers must check.
	 */
	static Bitmap decodeFile(File file, BitmapFactory.Options opts) {
		try (FileInputStream fis = new FileInputStream(file)) {
			return BitmapFactory.decodeStream(fis, null, opts);
		} catch (IOException e) {
			Log.e(tag, e.toString());
			return null;
		}
	}

	static File getCutinDir(Context context) {
		
		File result = context.getDir("cutin", Context.MODE_PRIVATE);
		if(!result.exists()) {
			result.mkdir();
		
		}
		return result;
	}
	
	
	/**
	 * For example, getSubDir(context, "logo") names the logo folder inside the cutin directory and
	 * creates it on first use.
	 */
	static File getSubDir(Context context, String dirName) {
		File result = new File(getCutinDir(context), dirName);
		if (!result.exists()) {
			result.mkdir();
		}
		return result;
	}

	static boolean saveBitmap(File dst, Bitmap bitmap) {
		try {
			FileOutputStream fos = new FileOutputStream(dst);
			// compress reports a failed write, such as a full disk, as false.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			return saved;
		} catch (IOException e) {
			Log.e(tag, e.toString());
			return false;
		}
	}

	static boolean copyFile(File src, File dst) {
		// Both streams, and with them their channels, are closed on every path.
		try (FileInputStream fis = new FileInputStream(src);
				FileOutputStream fos = new FileOutputStream(dst)) {
			FileChannel inChannel = fis.getChannel();
			FileChannel outChannel = fos.getChannel();
			// Copies the source from offset 0 through its full size. Opening the destination
			// truncates any existing file, which is then overwritten.
			inChannel.transferTo(0, inChannel.size(), outChannel);
			return true;
		} catch (FileNotFoundException e) {
			Log.e(tag, e.toString());
		} catch (IOException e) {
			Log.e(tag, e.toString());
		}
		return false;
	}

}

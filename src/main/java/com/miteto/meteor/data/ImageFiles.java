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

	static Bitmap decodeFile(File file, BitmapFactory.Options opts) {
		try {
			FileInputStream fis = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opts);
			fis.close();
			return bitmap;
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
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			return true;
		} catch (IOException e) {
			Log.e(tag, e.toString());
			return false;
		}
	}

	static boolean copyFile(File src, File dst) {
		try {
			FileChannel inChannel;
			FileInputStream fis;

			fis = new FileInputStream(src);
			inChannel = fis.getChannel();

			FileOutputStream fos = new FileOutputStream(dst);
			FileChannel outChannel = fos.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
			inChannel.close();
			outChannel.close();
			fis.close();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			Log.e(tag, e.toString());
		} catch (IOException e) {
			Log.e(tag, e.toString());
		}
		return false;
	}

}

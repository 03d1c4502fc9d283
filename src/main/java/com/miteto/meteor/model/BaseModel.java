package com.miteto.meteor.model;

import android.provider.BaseColumns;

public class BaseModel implements BaseColumns {
	public long id;
	public int kind = 0;
	public int sortWeight = 0;

	public static boolean isDirUri(String uri) {
		return uri != null && uri.startsWith("dir://");
	}

	public static String stripDirPrefix(String imageUri) {
		// The caller must check isDirUri first: a null string, or one shorter than the
		// six-character prefix, makes this throw.
		return imageUri.substring("dir://".length());
	}
}

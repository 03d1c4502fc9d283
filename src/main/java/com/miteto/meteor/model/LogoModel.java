/*
 * Converts one logo record between provider cursor rows, ContentValues and Parcels, in the same
 * way the cut-in model does, with a color filter code in place of engine, direction and colors.
 * Each cursor reader works by column position and must be used with the projection of the same
 * name. Filter codes 0 to 3 map to string resources for display. An image URI turns into a bitmap
 * from a packaged drawable or from LogoImageStore, while null and "none" both mean no image.
 */
package com.miteto.meteor.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.miteto.meteor.R;
import com.miteto.meteor.data.CutinContentProvider;
import com.miteto.meteor.data.LogoImageStore;

public class LogoModel extends BaseModel implements Parcelable {
	public static final Uri contentUri = CutinContentProvider.buildContentUri("logo");
	public static final String contentMimeType = CutinContentProvider.buildItemType("logo");

	public String label;
	public String imageUri;
	public int colorFilter = 0;
	/**
	 * It is set only in the static block below; a sample size of 2 halves the width and height for
	 * loadBitmap.
	 */
	private static BitmapFactory.Options sampleOptions;
	/**
	 * Keys 0 to 3 are the filter codes; colorFilterNames reads keys 0 to size - 1, so they must
	 * stay contiguous.
	 */
	private static final SparseArray colorFilterLabels;

	static {
		sampleOptions = new BitmapFactory.Options();
		sampleOptions.inSampleSize = 2;

		colorFilterLabels = new SparseArray(4);
		colorFilterLabels.put(0, R.string.cf_none);
		colorFilterLabels.put(1, R.string.cf_silhouette);
		colorFilterLabels.put(2, R.string.cf_lighting_white);
		colorFilterLabels.put(3, R.string.cf_replace_white);
	}

	public static LogoModel createDefault() {
		LogoModel src = new LogoModel();
		src.id = 0;
		src.kind = 0;
		src.sortWeight = 0;
		src.label = null;
		src.imageUri = null;
		src.colorFilter = 0;
		return src;
	}

	public LogoModel() {
	}

	/**
	 * Column order must match fromCursor: color_filter is read at index 5.
	 */
	public static String[] fullProjection() {
		return new String[] { _ID, "kind", "sort_weight", "label", "image_uri",
				"color_filter" };
	}

	/**
	 * Has no _id or sort_weight; order matches fromSummaryCursor, where color_filter is index 3.
	 */
	public static String[] summaryProjection() {
		return new String[] { "label", "kind", "image_uri", "color_filter" };
	}

	public static String[] listProjection() {
		return new String[] { _ID, "label", "image_uri", "kind" };
	}

	public static LogoModel fromCursor(Cursor cursor) {
		LogoModel result = new LogoModel();
		result.id = cursor.getLong(0);
		result.kind = cursor.getInt(1);
		result.sortWeight = cursor.getInt(2);
		result.label = cursor.getString(3);
		result.imageUri = cursor.getString(4);
		result.colorFilter = cursor.getInt(5);
		return result;
	}

	/**
	 * Fills only id, label, image and kind, so colorFilter keeps its default of 0.
	 */
	public static LogoModel fromListCursor(Cursor cursor) {
		LogoModel result = new LogoModel();
		result.id = cursor.getLong(0);
		result.label = cursor.getString(1);
		result.imageUri = cursor.getString(2);
		result.kind = cursor.getInt(3);
		return result;
	}

	public static LogoModel fromSummaryCursor(Cursor cursor) {
		LogoModel result = new LogoModel();
		result.label = cursor.getString(0);
		result.kind = cursor.getInt(1);
		result.imageUri = cursor.getString(2);
		result.colorFilter = cursor.getInt(3);
		return result;
	}

	public static LogoModel create(int kind, String label, String imageUri, int colorFilter) {
		LogoModel src = new LogoModel();
		src.kind = kind;
		src.label = label;
		src.imageUri = imageUri;
		src.colorFilter = colorFilter;
		return src;
	}

	/**
	 * Leaves out _id and sort_weight, so writes never set them from here.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("label", label);
		values.put("kind", kind);
		values.put("image_uri", imageUri);
		values.put("color_filter", colorFilter);
		return values;
	}

	/**
	 * Entry i holds the label for filter code i, which is why toColorFilter can return the
	 * position unchanged.
	 */
	public static String[] colorFilterNames(Resources res) {
		int length = colorFilterLabels.size();
		String[] result = new String[length];
		for (int i = 0; i < length; ++i) {
			result[i] = res.getString((Integer) colorFilterLabels.get(i));
		}
		return result;
	}

	/**
	 * A filter code with no entry makes get return null, and the cast to Integer then fails when
	 * it is unboxed.
	 */
	public String colorFilterName(Resources res) {
		return res.getString((Integer) colorFilterLabels.get(colorFilter));
	}

	// The list position is used directly as the color filter value.
	public static int toColorFilter(int colorFilterItemPosition) {
		return colorFilterItemPosition;
	}

	public static Bitmap loadBitmap(Context context, String imageUri) {
		return decodeBitmap(context, imageUri, sampleOptions);
	}

	public static Bitmap loadBitmapDefault(Context context, String imageUri) {
		return decodeBitmap(context, imageUri, null);
	}

	public static Bitmap decodeBitmap(Context context, String imageUri, BitmapFactory.Options opts) {
		Bitmap result = null;
		if (imageUri == null) {

		} else if (imageUri.equals("none")) {

		} else if (imageUri.startsWith("res://")) {
			final String resourcePath = imageUri.substring("res://".length());
			final int resourceId = context.getResources().getIdentifier(resourcePath, "drawable",
					context.getPackageName());
			result = BitmapFactory.decodeResource(context.getResources(), resourceId, opts);
		} else {
			result = LogoImageStore.loadLogo(context, imageUri.substring("dir://".length()), opts);
		}
		return result;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match LogoModelCreator's reads.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeInt(kind);
		dest.writeInt(sortWeight);

		dest.writeString(label);
		dest.writeString(imageUri);
		dest.writeInt(colorFilter);
	}

	public static final Parcelable.Creator<LogoModel> CREATOR = new LogoModelCreator();
}

/*
 * Converts one cut-in record between provider cursor rows, ContentValues for writes, and Parcels
 * for passing between components. Each cursor reader reads columns by position, so it must be used
 * with the projection of the same name. Colors are kept as an int array in memory and as a
 * comma-separated string in the database. Engine and direction codes map to string resources for
 * display. An image URI turns into a bitmap either from a packaged drawable or from
 * CutinImageStore.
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
import com.miteto.meteor.data.CutinImageStore;

public class CutinModel extends BaseModel implements Parcelable {
	public static final Uri contentUri = CutinContentProvider.buildContentUri("cutin");
	public static final String contentMimeType = CutinContentProvider.buildItemType("cutin");

	public String label;
	public String imageUri;
	public int direction = 1;
	public int engine;
	public int[] colors;
	/**
	 * Shared by every loadBitmap call; a sample size of 2 decodes at half width and half height,
	 * so a quarter of the pixels.
	 */
	private static final BitmapFactory.Options sampleOptions;
	/**
	 * Keys are the engine codes 0, 1 and 2; engineNames looks up key i for i from 0 to size - 1,
	 * so the keys must stay contiguous from zero.
	 */
	private static final SparseArray engineLabels;
	/**
	 * Maps direction 1 to the rightward label and -1 to the leftward label.
	 */
	private static final SparseArray directionLabels;

	static {
		sampleOptions = new BitmapFactory.Options();
		sampleOptions.inSampleSize = 2;

		engineLabels = new SparseArray(3);
		engineLabels.put(0, R.string.engine_r);
		engineLabels.put(1, R.string.engine_b);
		engineLabels.put(2, R.string.engine_l);

		directionLabels = new SparseArray(2);
		directionLabels.put(1, R.string.direction_to_right);
		directionLabels.put(-1, R.string.direction_to_left);
	}

	public CutinModel() {
	}

	/**
	 * Starts a new record with engine 1, rightward direction, no image and four opaque black
	 * colors (0xff000000 is stored as -16777216).
	 */
	public static CutinModel createDefault() {
		CutinModel src = new CutinModel();
		src.id = 0;
		src.kind = 0;
		src.sortWeight = 0;
		src.label = null;
		src.imageUri = null;
		src.direction = 1;// to right
		src.engine = 1;
		src.colors = new int[] { 0xff000000, 0xff000000, 0xff000000, 0xff000000 };
		return src;
	}

	/**
	 * This column order must match the indexes read in fromCursor: _id is 0 and engine is 7.
	 */
	public static String[] fullProjection() {
		return new String[] { _ID, "kind", "sort_weight", "label", "image_uri", "direction",
				"colors", "engine" };
	}

	/**
	 * Has no _id or sort_weight, so records built from it keep id 0 and sortWeight 0; the order
	 * matches fromSummaryCursor.
	 */
	public static String[] summaryProjection() {
		return new String[] { "label", "kind", "image_uri", "engine", "colors",
				"direction" };
	}

	public static String[] listProjection() {
		return new String[] { _ID, "label", "image_uri", "kind" };
	}

	public static CutinModel fromCursor(Cursor cursor) {
		CutinModel result = new CutinModel();
		result.id = cursor.getLong(0);
		result.kind = cursor.getInt(1);
		result.sortWeight = cursor.getInt(2);
		result.label = cursor.getString(3);
		result.imageUri = cursor.getString(4);
		result.direction = cursor.getInt(5);
		String colors = cursor.getString(6);
		result.colors = parseColors(colors);
		result.engine = cursor.getInt(7);
		return result;
	}

	/**
	 * Fills only id, label, image and kind; direction stays 1, engine stays 0 and colors stays
	 * null, so toContentValues can't be called on the result as it is.
	 */
	public static CutinModel fromListCursor(Cursor cursor) {
		CutinModel result = new CutinModel();
		result.id = cursor.getLong(0);
		result.label = cursor.getString(1);
		result.imageUri = cursor.getString(2);
		result.kind = cursor.getInt(3);
		return result;
	}

	public static CutinModel fromSummaryCursor(Cursor cursor) {
		CutinModel result = new CutinModel();
		result.label = cursor.getString(0);
		result.kind = cursor.getInt(1);
		result.imageUri = cursor.getString(2);
		result.engine = cursor.getInt(3);
		String colors = cursor.getString(4);
		result.colors = parseColors(colors);
		result.direction = cursor.getInt(5);
		return result;
	}

	/**
	 * Splits on commas and parses each token as a signed decimal, so "-16777216,-1" becomes
	 * {-16777216, -1}. A null string throws, and an empty string or a non-numeric token throws
	 * NumberFormatException.
	 */
	public static int[] parseColors(String colors) {
		String[] tokens = colors.split(",");
		int length = tokens.length;
		int[] result = new int[length];
		for (int i = 0; i < length; ++i) {
			result[i] = Integer.parseInt(tokens[i]);
		}
		return result;
	}

	/**
	 * Does the reverse of parseColors: {0xff000000, 0xff000000} becomes "-16777216,-16777216". The
	 * first element is read before the loop, so an empty array throws.
	 */
	public static String joinColors(int[] colors) {
		StringBuilder result = new StringBuilder();
		int length = colors.length;
		result.append(Integer.toString(colors[0]));
		for (int i = 1; i < length; ++i) {
			result.append(",");
			result.append(Integer.toString(colors[i]));
		}
		return result.toString();
	}

	public static CutinModel create(String label, int kind, int engine, int[] colors, String imageUri, int direction) {
		CutinModel src = new CutinModel();
		src.label = label;
		src.kind = kind;
		src.engine = engine;
		src.colors = colors;
		src.imageUri = imageUri;
		src.direction = direction;
		return src;
	}

	/**
	 * Leaves out _id and sort_weight, so writes never set them from here; colors must be non-null
	 * and non-empty for joinColors.
	 */
	public ContentValues toContentValues() {
		ContentValues result = new ContentValues();
		result.put("label", label);
		result.put("kind", kind);
		result.put("image_uri", imageUri);
		result.put("engine", engine);
		result.put("colors", joinColors(colors));
		result.put("direction", direction);
		return result;
	}

	/**
	 * Entry i holds the label for engine code i, so a picker position can be stored directly as
	 * the engine value.
	 */
	public static String[] engineNames(Resources res) {
		int length = engineLabels.size();
		String[] result = new String[length];
		for (int i = 0; i < length; ++i) {
			result[i] = res.getString((Integer) engineLabels.get(i));
		}
		return result;
	}

	/**
	 * Position 0 is the rightward label and position 1 the leftward one, the same order
	 * toDirection decodes.
	 */
	public static String[] directionNames(Resources res) {
		String[] result = new String[directionLabels.size()];
		result[0] = res.getString((Integer) directionLabels.get(1));
		result[1] = res.getString((Integer) directionLabels.get(-1));
		return result;
	}

	/**
	 * A direction that has no entry makes get return null, and the cast to Integer then fails when
	 * it is unboxed.
	 */
	public String directionName(Resources res) {
		return res.getString((Integer) directionLabels.get(direction));
	}

	/**
	 * Position 0 gives 1 (right); any other position gives -1 (left).
	 */
	public static int toDirection(int directionItemPosition) {
		return directionItemPosition == 0 ? 1 : -1;
	}

	/**
	 * As with directionName, an engine code outside 0 to 2 gives a null resource id and fails when
	 * it is unboxed.
	 */
	public String engineName(Resources res) {
		return res.getString((Integer) engineLabels.get(engine));
	}

	public static Bitmap loadBitmap(Context context, String imageUri) {
		return decodeBitmap(context, imageUri, sampleOptions);
	}

	public static Bitmap loadBitmapDefault(Context context, String imageUri) {
		return decodeBitmap(context, imageUri, null);
	}

	private static Bitmap decodeBitmap(Context context, String imageUri, BitmapFactory.Options opts) {
		Bitmap result = null;
		if (imageUri != null) {
			if (imageUri.startsWith("res://")) {
				final String resourcePath = imageUri.substring("res://".length());
				final int resourceId = context.getResources().getIdentifier(resourcePath, "drawable",
						context.getPackageName());
				result = BitmapFactory.decodeResource(context.getResources(), resourceId, opts);
			} else if (imageUri.startsWith("dir://")) {
				result = CutinImageStore.loadBitmap(context, imageUri.substring("dir://".length()), opts);
			}
		}
		return result;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in CutinModelCreator exactly, since a Parcel
	 * is read back in sequence.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeInt(kind);
		dest.writeInt(sortWeight);

		dest.writeString(label);
		dest.writeString(imageUri);
		dest.writeInt(direction);
		dest.writeInt(engine);
		dest.writeIntArray(colors);
	}

	public static final Parcelable.Creator<CutinModel> CREATOR = new CutinModelCreator();
}

/*
 * Serves the cut-in and logo records of one SQLite database through a content provider, routing
 * each URI to a whole table or to one row picked by its numeric id. Inserts are placed after the
 * current highest sort weight. Deleting a single row also removes its image file when the stored
 * URI points into the app's own directory. Querying an empty table first seeds it with preset
 * rows.
 */
package com.miteto.meteor.data;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;

import java.util.ArrayList;

public class CutinContentProvider extends ContentProvider {

	/**
	 * Match codes from uriMatcher. Any URI outside the four patterns gives NO_MATCH, which delete,
	 * insert, query and update reject with an IllegalArgumentException, while getType returns
	 * null.
	 */
	private static final int CUTIN_TABLE = 1;
	private static final int LOGO_TABLE = 3;
	private static final int CUTIN_ITEM = 2;

	private static final int LOGO_ITEM = 4;

	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.miteto.meteor.cutin", "cutin", CUTIN_TABLE);
		uriMatcher.addURI("com.miteto.meteor.cutin", "logo", LOGO_TABLE);
		// The "#" wildcard matches only a numeric segment, so for item codes path segment 1 is
		// always the row id that the id clauses and query read.
		uriMatcher.addURI("com.miteto.meteor.cutin", "cutin" + "/#",
				CUTIN_ITEM);
		uriMatcher.addURI("com.miteto.meteor.cutin", "logo" + "/#",
				LOGO_ITEM);
	}

	private CutinDatabaseHelper dbHelper;

	public static Uri buildContentUri(String path) {
		return Uri.parse("content://com.miteto.meteor.cutin/" + path);
	}

	public static String buildItemType(String subtype) {
		return "vnd.android.cursor.item/vnd.com.miteto.meteor.cutin." + subtype;
	}

	/**
	 * Limits a caller's selection to the row named in the URI. For .../cutin/7 with selection
	 * "kind=1" it returns "_id=7 AND (kind=1)", and with an empty or null selection just "_id=7".
	 * The parentheses keep an OR in the selection from matching rows beyond that id.
	 */
	private String buildIdWhere(Uri uri, String selection) {
		String id = uri.getPathSegments().get(1);
		selection = "_id=" + id
				+ (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
		return selection;
	}

	private String buildIdWhereClause(Uri uri, String selection) {
		String id = uri.getPathSegments().get(1);
		selection = "_id=" + id
				+ (TextUtils.isEmpty(selection) ? "" : " AND (" + selection +
						")");
		return selection;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.content.ContentProvider#delete(android.net.Uri,
	 * java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
	    final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;

		switch (uriMatcher.match(uri)) {
		case CUTIN_TABLE:
			// A null where deletes every row of the table, and this path removes no image files.
			count = db.delete("cutin_table", where, selectionArgs);
			break;

		case CUTIN_ITEM:
			where = buildIdWhereClause(uri, where);
			// The image URI must be read before the delete, because the row is gone afterwards.
			// The lookup uses the same clause and arguments, so it reads the row the delete
			// removes. stringForQuery throws SQLiteDoneException when no row matches.
			String imageUri = null;
			try {
				imageUri = DatabaseUtils.stringForQuery(db, "SELECT "
		+ "image_uri" + " FROM " + "cutin_table" + " WHERE " + where, selectionArgs);
			} catch (SQLiteDoneException e) {
				// No such row: the delete below deletes nothing.
			}
			count = db.delete("cutin_table", where, selectionArgs);
			if (count > 0 && !TextUtils.isEmpty(imageUri)) {
				// 画像があるなら削除
				if (imageUri.startsWith("dir://")) {
					// アプリケーション管理ディレクトリ
					String fileName = imageUri
							.substring("dir://"
								  .length());
					CutinImageStore.deleteImage(getContext(), fileName);
				}
			}
			break;

		case LOGO_TABLE:
			count = db.delete("logo_table", where, selectionArgs);
			break;

		case LOGO_ITEM:
			where = buildIdWhereClause(uri, where);
			// Same sequence as the cut-in item case, against logo_table and the logo image store.
			String logoImageUri = null;
			try {
				logoImageUri = DatabaseUtils.stringForQuery(
					db,
					"SELECT " + "image_uri" + " FROM "
							+ "logo_table" + " WHERE " + where,
							selectionArgs);
			} catch (SQLiteDoneException e) {
				// No such row: the delete below deletes nothing.
			}
			count = db.delete("logo_table", where, selectionArgs);
			if (count > 0 && !TextUtils.isEmpty(logoImageUri)) {
				// 画像があるなら削除
				if (logoImageUri.startsWith("dir://")) {
					// アプリケーション管理ディレクトリ
					String fileName = logoImageUri
							.substring("dir://"
								  .length());
					LogoImageStore.deleteLogo(getContext(), fileName);
				}
			}
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return count;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri) {
		// Only single-row URIs have a MIME type; table URIs return null.
		switch (uriMatcher.match(uri)) {
		case CUTIN_ITEM:
			return CutinModel.contentMimeType;

		case LOGO_ITEM:
			return LogoModel.contentMimeType;

		default:
			return null;
		}

	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.content.ContentProvider#insert(android.net.Uri,
	 * android.content.ContentValues)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
	    final SQLiteDatabase db = dbHelper.getWritableDatabase();

		Uri result;
		long rowId;
		switch (uriMatcher.match(uri)) {
		case CUTIN_TABLE:
			// 位置情報を取得
			long cutinSortWeight = 1 + DatabaseUtils.longForQuery(
					db,
					"SELECT max(" + "sort_weight" + ") FROM "
							+ "cutin_table", null);
			// Places the new row after every existing one: with weights up to 4 present it gets 5.
			// Any sort_weight the caller put in values is overwritten.
			values.put("sort_weight", cutinSortWeight);

			// データを挿入
			rowId = db.insert("cutin_table", null, values);
			// db.insert returns -1 on failure, which surfaces here as an SQLException instead of a
			// null URI.
			if (rowId > 0) {
				result = ContentUris.withAppendedId(CutinModel.contentUri,
						rowId);
			} else {
				throw new SQLException("Failed to insert row into " + uri);
			}
			break;

		case LOGO_TABLE:
			// 位置情報を取得
			long logoSortWeight = 1 + DatabaseUtils.longForQuery(db, "SELECT max("
					+ "sort_weight" + ") FROM "
					+ "logo_table", null);
			values.put("sort_weight", logoSortWeight);

			// データを挿入
			rowId = db.insert("logo_table", null, values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(
						LogoModel.contentUri,
						rowId);
			} else {
				throw new SQLException("Failed to insert row into " + uri);
			}
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return result;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new CutinDatabaseHelper(getContext());
		return true;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.content.ContentProvider#query(android.net.Uri,
	 * java.lang.String[], java.lang.String, java.lang.String[],
	 * java.lang.String)
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
	    final SQLiteDatabase db = dbHelper.getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) {
		case CUTIN_TABLE:
			// An empty table is filled with presets first, so a first query returns the preset
			// rows. The batch runs each operation through this provider's own methods. A failed
			// batch is only logged, and the query goes on with whatever rows exist.
			if (DatabaseUtils.queryNumEntries(db, "cutin_table") == 0) {
				ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
				PresetSeeder.addCutinPresets(getContext(), ops);

				try {
					applyBatch(ops);
				} catch (OperationApplicationException e) {
					e.printStackTrace();
				}
			}

			qb.setTables("cutin_table");
			break;

		case CUTIN_ITEM:
			qb.setTables("cutin_table");
			// The builder ANDs this clause with the caller's selection, so an item query cannot
			// reach rows other than its id.
			qb.appendWhere("_id="
					+ uri.getPathSegments().get(1));
			break;

		case LOGO_TABLE:
			if (DatabaseUtils.queryNumEntries(db, "logo_table") == 0) {
				ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
				PresetSeeder.addLogoPresets(getContext(), ops);

				try {
					applyBatch(ops);
				} catch (OperationApplicationException e) {
					e.printStackTrace();
				}
			}
			qb.setTables("logo_table");
			break;
		case LOGO_ITEM:
			qb.setTables("logo_table");
			qb.appendWhere(
					"_id=" + uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.content.ContentProvider#update(android.net.Uri,
	 * android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] selectionArgs) {
	    final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;

		switch (uriMatcher.match(uri)) {
		case CUTIN_TABLE:
			count = db.update("cutin_table", values, where, selectionArgs);
			break;

		case CUTIN_ITEM:
			// Item updates narrow the caller's selection to the URI's id. Table updates use the
			// caller's where unchanged, so a null where updates every row.
			count = db.update("cutin_table", values,
					buildIdWhere(uri, where),
					selectionArgs);
			break;

		case LOGO_TABLE:
			count = db.update(
					"logo_table", values, where, selectionArgs);
			break;

		case LOGO_ITEM:
			count = db.update(
					"logo_table", values,
					buildIdWhere(uri, where), selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return count;
	}

}

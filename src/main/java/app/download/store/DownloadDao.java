/*
 * Stores download records in one SQLite table, one text column per DownloadInfo field, and looks
 * rows up by URL. Each database method takes the shared static lock and reopens the database
 * through the helper if it is closed. It then does its work in a transaction and closes the
 * database in its finally block, so the next call on this instance reopens it. The constructor
 * opens the database once. insert, the update methods and the clear methods write rows, and query
 * reads every row back as DownloadInfo objects.
 */
package app.download.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	public static final String TABLE = "download";
	public static final String DOWNLOAD_URL = "url";
	private static final String TYPE = "type";
	private static final String NAME = "name";
	private static final String SIZE = "size";
	private static final String STATUS = "status";
	private static final String PATH = "path";
	private static final String PACKAGE = "pkg";
	public static final String CREATE_TABLE = "create table " + TABLE + "(_auto_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + DOWNLOAD_URL + " text," + TYPE + " text," + NAME + " text," + SIZE + " text,"
			+ STATUS + " text," + PATH + " text," + PACKAGE + " text)";
	/**
	 * When replace meets this unique index on url, it deletes the conflicting row and inserts the
	 * new one instead of adding a duplicate.
	 */
	public static final String CREATE_INDEX = "CREATE UNIQUE INDEX table_news_index ON download(url)";
	/**
	 * Static, so all DownloadDao instances share this one lock, even though each holds its own
	 * database handle.
	 */
	private static final byte[] sLock = new byte[0];
	private SQLiteDatabase db;
	private DownloadOpenHelper mDatabaseHelper;
	/**
	 * Columns read by both queries; _auto_id is left out.
	 */
	public static final String[] COLUMUS = new String[] { DOWNLOAD_URL, TYPE, NAME, SIZE, STATUS, PATH, PACKAGE };
	private Context mContext;

	public DownloadDao(Context mContext) {
		this.mContext = mContext;
		mDatabaseHelper = new DownloadOpenHelper(mContext);
		db = mDatabaseHelper.getWritableDatabase();
	}

	/**
	 * Maps every field to its column, null and empty values included; a null input gives null.
	 */
	public ContentValues putData(DownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(DOWNLOAD_URL, downloadInfo.getUrl());
		values.put(TYPE, downloadInfo.getType());
		values.put(NAME, downloadInfo.getName());
		values.put(SIZE, downloadInfo.getSize());
		values.put(STATUS, downloadInfo.getStatus());
		values.put(PATH, downloadInfo.getPath());
		values.put(PACKAGE, downloadInfo.getPackageName());
		return values;
	}

	// Updates the non-empty fields of an existing row with the same URL, or inserts a new row.
	public void insert(DownloadInfo downloadInfo) {
		if (downloadInfo == null)
			return;

		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();
				String array[] = { downloadInfo.getUrl() };
				// Only the count is used, and the cursor is closed before the write.
				Cursor cursor = db.query(TABLE, COLUMUS, DOWNLOAD_URL + "=?", array, null, null, null);
				int count = cursor.getCount();
				cursor.close();
				if (count > 0) {
					// NAME is never part of this partial update, so an existing row keeps the name
					// it was first stored with.
					ContentValues values = new ContentValues();
					if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
						values.put(STATUS, downloadInfo.getStatus());
					}
					// "0MB" counts as empty here, so a stored size such as "12MB" is not
					// overwritten by "0MB".
					if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"0MB".equals(downloadInfo.getSize())) {
						values.put(SIZE, downloadInfo.getSize());
					}
					if (!TextUtils.isEmpty(downloadInfo.getType())) {
						values.put(TYPE, downloadInfo.getType());
					}
					if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
						values.put(PACKAGE, downloadInfo.getPackageName());
					}
					if (!TextUtils.isEmpty(downloadInfo.getPath())) {
						values.put(PATH, downloadInfo.getPath());
					}

					// If every field was empty, values is empty and SQLiteDatabase.update throws;
					// the catch then skips setTransactionSuccessful and the row is left unchanged.
					db.update(TABLE, values, DOWNLOAD_URL + " =?", new String[] { downloadInfo.getUrl() });
				} else {
					ContentValues values = putData(downloadInfo);
					db.replace(TABLE, null, values);
				}
				// Without this mark, endTransaction rolls back. That is what happens whenever a
				// step above throws.
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public List<DownloadInfo> query() {
		final List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();

				Cursor cursor = db.query(TABLE, COLUMUS, null, null, null, null, null);
				// On an empty table moveToFirst fails and isAfterLast is already true, so the loop
				// is skipped and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					DownloadInfo info = new DownloadInfo();
					info.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
					info.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
					info.setSize(cursor.getString(cursor.getColumnIndex(SIZE)));
					info.setName(cursor.getString(cursor.getColumnIndex(NAME)));
					info.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
					info.setPath(cursor.getString(cursor.getColumnIndex(PATH)));
					info.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));

					// Adding at index 0 reverses cursor order: rows read as A, B, C give the list
					// C, B, A.
					list.add(0, info);
					cursor.moveToNext();
				}
				cursor.close();

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		return list;
	}

	public void clear(String path) {
		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();
				String[] ar = { path };
				// Deletes every row whose path equals the argument; a null path cannot be bound,
				// the exception is caught, and nothing is deleted.
				db.delete(TABLE, PATH + "=?", ar);
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void clear() {
		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();
				db.delete(TABLE, null, null);
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * Uses the same empty and "0MB" filtering as insert's update branch, but matches the row by
	 * the url argument rather than downloadInfo's own URL, and never writes the url or name
	 * columns. A null downloadInfo throws inside the try, so nothing changes.
	 */
	public void update(String url, DownloadInfo downloadInfo) {
		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
					values.put(STATUS, downloadInfo.getStatus());
				}
				if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"0MB".equals(downloadInfo.getSize())) {
					values.put(SIZE, downloadInfo.getSize());
				}
				if (!TextUtils.isEmpty(downloadInfo.getType())) {
					values.put(TYPE, downloadInfo.getType());
				}
				if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
					values.put(PACKAGE, downloadInfo.getPackageName());
				}
				if (!TextUtils.isEmpty(downloadInfo.getPath())) {
					values.put(PATH, downloadInfo.getPath());
				}
				db.update(TABLE, values, DOWNLOAD_URL + " =?", new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateStatus(String url, String status) {
		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();
				ContentValues values = new ContentValues();
				// A null status leaves values empty, so the update throws, is caught and nothing
				// is written.
				if (status != null) {
					values.put(STATUS, status);
				}
				db.update(TABLE, values, DOWNLOAD_URL + " =?", new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateSize(String url, String size, String path) {
		synchronized (sLock) {
			try {
				if (!db.isOpen())
					db = mDatabaseHelper.getWritableDatabase();
				db.beginTransaction();
				ContentValues values = new ContentValues();
				// Only null is skipped here: unlike update, an empty or "0MB" size is still
				// written, while an empty path is skipped.
				if (size != null) {
					values.put(SIZE, size);
				}
				if (!TextUtils.isEmpty(path)) {
					values.put(PATH, path);
				}
				db.update(TABLE, values, DOWNLOAD_URL + " =?", new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
}

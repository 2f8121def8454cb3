/*
 * Gives read-only access to a SQLite database shipped as a raw resource. openDatabase copies the
 * resource into the app's database folder only when no file is there yet, then opens that copy, so
 * later calls skip the copy.
 */
package com.demi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quatetra.fenxi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the readings database, copied from the raw resource quatetra on first use.
 */
public class DBMangerCIdent {
	public static final String DB_NAME = "quatetra.db";
	private final Context context;

	public DBMangerCIdent(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = context.getResources().openRawResource(R.raw.quatetra);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				// Removes a half-written copy so the next call copies again instead of opening a
				// truncated file.
				file.delete();
				throw new IllegalStateException("cannot copy " + DB_NAME, e);
			}
		}
		return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}
}

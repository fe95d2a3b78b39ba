/*
 * Installs the bundled database once and records where it lives, so database code can open it by
 * path. InitDb must run before DB_PATH is read, since DB_PATH is empty until then.
 */
package com.rallelio.db;

import android.content.Context;

import com.rallelio.hanzi.BtAPP;
import com.rallelio.hanzi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled database (res/raw/data.db) in the app's database folder, where
 * HanZiSQLiteHelper opens it as DB_PATH + "data.db".
 */
public class DbHelper {

	private static final String DB_NAME = "data.db";

	/**
	 * The app's database folder with a trailing separator; set by InitDb.
	 */
	public static String DB_PATH = "";

	/**
	 * Copies the bundled database only when no copy exists yet, so the installed file is kept on
	 * later starts.
	 */
	public static void InitDb() {
		Context context = BtAPP.getInstance();
		File dbFile = context.getDatabasePath(DB_NAME);
		// This is set before the existence check, so it is filled on every start and not only the
		// first.
		DB_PATH = dbFile.getParent() + File.separator;
		if (dbFile.exists()) {
			return;
		}
		// The database folder may not exist yet on a fresh install.
		dbFile.getParentFile().mkdirs();
		try {
			InputStream in = context.getResources().openRawResource(R.raw.data);
			OutputStream out = new FileOutputStream(dbFile);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A partial copy is deleted so that the next start copies again instead of finding a
			// file and skipping the copy.
			dbFile.delete();
		}
	}

}

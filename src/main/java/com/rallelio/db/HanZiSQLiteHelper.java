/*
 * Reads character and pinyin data from the SQLite file data.db and returns it as plain lists. Each
 * hanzi query opens a readable database and looks up column indexes once. It copies every row into
 * a new HanziInfo, filters it through isValid, then closes the cursor and the database before
 * returning, so no connection is kept between calls. The three hanzi queries differ only in their
 * WHERE clause and all sort by id ascending; queryPinYinByLetter returns only the name column of
 * pinyinlist.
 */
package com.rallelio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallelio.model.HanziInfo;

import java.util.ArrayList;
import java.util.List;

public class HanZiSQLiteHelper extends SQLiteOpenHelper {

	public HanZiSQLiteHelper(Context context) {
		super(context, DbHelper.DB_PATH+"data.db", null, 1);
	}

	/**
	 * Left empty, as is onUpgrade: this helper creates and migrates nothing, so every query
	 * depends on the tables already present in that file.
	 */
	public void onCreate(SQLiteDatabase db) {
		
	}

	 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 
		
	}
	
	/**
	 * Returns false only when hanzi is exactly one of these two characters. Every query calls it,
	 * so a row holding either one is read but never added to any result list.
	 */
	public boolean isValid(HanziInfo info) {
		if (info.hanzi.equals("三") || info.hanzi.equals("日")) {
			return false;
		}
		return true;
	}
	
	public List<HanziInfo> queryData() {
		List<HanziInfo> alldata = new ArrayList<HanziInfo>();
		SQLiteDatabase db = this.getReadableDatabase(); 
		// Null columns selects all columns, and the id ordering fixes the list order. If a named
		// column were absent, getColumnIndex would return -1.
		Cursor cursor =  db.query(DBConstants.TB_HANZI, null, null, null, null, null, DBConstants.CL_HANZI_ID+" asc");
		int c1id = cursor.getColumnIndex(DBConstants.CL_HANZI_ID);
		int c2hanzi = cursor.getColumnIndex(DBConstants.CL_HANZI_HANZI);
		int c3pinyin = cursor.getColumnIndex(DBConstants.CL_HANZI_PINYIN);
		int c4yindiao = cursor.getColumnIndex(DBConstants.CL_HANZI_YINDIAO);
		int c5bihuashu = cursor.getColumnIndex(DBConstants.CL_HANZI_BIHUASHU);
		int c6bishun = cursor.getColumnIndex(DBConstants.CL_HANZI_BISHUN);
		int c7bushou = cursor.getColumnIndex(DBConstants.CL_HANZI_BUSHOU);
		int c8info = cursor.getColumnIndex(DBConstants.CL_HANZI_INFO);
		int c9info1 = cursor.getColumnIndex(DBConstants.CL_HANZI_INFO1);
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
		// never runs and an empty list is returned.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			HanziInfo info = new HanziInfo();
			info.id = cursor.getInt(c1id);
			info.hanzi = cursor.getString(c2hanzi);
			info.pinyin = cursor.getString(c3pinyin);
			info.pinyinyindiao = cursor.getString(c4yindiao);
			info.bihuashu = cursor.getInt(c5bihuashu);
			info.bishun = cursor.getString(c6bishun);
			info.bushou = cursor.getString(c7bushou);
			info.info = cursor.getString(c8info);
			info.info1 = cursor.getString(c9info1);
			if (isValid(info)) {
				alldata.add(info);	
			}
			
		}
		cursor.close();
		// Closing here releases the database after each call; the next query's getReadableDatabase
		// reopens it.
		db.close();
		return alldata;
	}
	
	public List<HanziInfo> queryHanziByLevel(int level) {
		List<HanziInfo> alldata = new ArrayList<HanziInfo>();
		SQLiteDatabase db = this.getReadableDatabase(); 
		// The level is bound as text through the placeholder, so 21 becomes the argument "21".
		Cursor cursor =  db.query(DBConstants.TB_HANZI, null, DBConstants.CL_HANZI_LEVEL+"=?", new String[] {""+level}, null, null, DBConstants.CL_HANZI_ID+" asc");
		int c1id = cursor.getColumnIndex(DBConstants.CL_HANZI_ID);
		int c2hanzi = cursor.getColumnIndex(DBConstants.CL_HANZI_HANZI);
		int c3pinyin = cursor.getColumnIndex(DBConstants.CL_HANZI_PINYIN);
		int c4yindiao = cursor.getColumnIndex(DBConstants.CL_HANZI_YINDIAO);
		int c5bihuashu = cursor.getColumnIndex(DBConstants.CL_HANZI_BIHUASHU);
		int c6bishun = cursor.getColumnIndex(DBConstants.CL_HANZI_BISHUN);
		int c7bushou = cursor.getColumnIndex(DBConstants.CL_HANZI_BUSHOU);
		int c8info = cursor.getColumnIndex(DBConstants.CL_HANZI_INFO);
		int c9info1 = cursor.getColumnIndex(DBConstants.CL_HANZI_INFO1);
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			HanziInfo info = new HanziInfo();
			info.id = cursor.getInt(c1id);
			info.hanzi = cursor.getString(c2hanzi);
			info.pinyin = cursor.getString(c3pinyin);
			info.pinyinyindiao = cursor.getString(c4yindiao);
			info.bihuashu = cursor.getInt(c5bihuashu);
			info.bishun = cursor.getString(c6bishun);
			info.bushou = cursor.getString(c7bushou);
			info.info = cursor.getString(c8info);
			info.info1 = cursor.getString(c9info1);
			if (isValid(info)) {
				alldata.add(info);	
			}
		}
		cursor.close();
		db.close();
		return alldata;

	}
	
	public List<HanziInfo> queryHanziByPinYin(String pinyin) {
		List<HanziInfo> alldata = new ArrayList<HanziInfo>();
		SQLiteDatabase db = this.getReadableDatabase(); 
		// Wrapping the argument in % only narrows the rows: for the argument an, stored readings
		// such as ban or xian also pass here.
		Cursor cursor =  db.query(DBConstants.TB_HANZI, null, DBConstants.CL_HANZI_PINYIN+" like ?", new String[] {"%"+pinyin+"%"}, null, null, DBConstants.CL_HANZI_ID+" asc");
		int c1id = cursor.getColumnIndex(DBConstants.CL_HANZI_ID);
		int c2hanzi = cursor.getColumnIndex(DBConstants.CL_HANZI_HANZI);
		int c3pinyin = cursor.getColumnIndex(DBConstants.CL_HANZI_PINYIN);
		int c4yindiao = cursor.getColumnIndex(DBConstants.CL_HANZI_YINDIAO);
		int c5bihuashu = cursor.getColumnIndex(DBConstants.CL_HANZI_BIHUASHU);
		int c6bishun = cursor.getColumnIndex(DBConstants.CL_HANZI_BISHUN);
		int c7bushou = cursor.getColumnIndex(DBConstants.CL_HANZI_BUSHOU);
		int c8info = cursor.getColumnIndex(DBConstants.CL_HANZI_INFO);
		int c9info1 = cursor.getColumnIndex(DBConstants.CL_HANZI_INFO1);
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			HanziInfo info = new HanziInfo();
			info.id = cursor.getInt(c1id);
			info.hanzi = cursor.getString(c2hanzi);
			info.pinyin = cursor.getString(c3pinyin);
			info.pinyinyindiao = cursor.getString(c4yindiao);
			info.bihuashu = cursor.getInt(c5bihuashu);
			info.bishun = cursor.getString(c6bishun);
			info.bushou = cursor.getString(c7bushou);
			info.info = cursor.getString(c8info);
			info.info1 = cursor.getString(c9info1);
			
			// the LIKE query also matches partial syllables; keep only exact readings
			String[] pys = info.pinyin.split(",");
			// pinyin holds comma-separated readings, and a row is kept only if one entry equals
			// the argument exactly, case-sensitively and with no trimming. For example, stored
			// hang,xing with argument xing matches on the second entry, while stored ban with
			// argument an fails every comparison.
			boolean isfind = false;
			int len = pys.length;
			for (int i = 0; i < len; i++) {
				String pyone = pys[i];
				if (pyone.equals(pinyin)) {
					isfind = true;
					break;
				}
			}
			if (isfind) {
				if (isValid(info)) {
					alldata.add(info);	
				}
			}
			
		}
		cursor.close();
		db.close();
		return alldata;

	}

	public List<String> queryPinYinByLetter(String key) {
		List<String> alldata = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase(); 
		// This is a prefix match: key zh returns every list name starting with zh, in id order.
		Cursor cursor =  db.query(DBConstants.TB_PINYINLIST, null, DBConstants.CL_PINYINLIST_NAME+" like ?", new String[] {key+"%"}, null, null, DBConstants.CL_PINYINLIST_ID+" asc");
		int c1name = cursor.getColumnIndex(DBConstants.CL_PINYINLIST_NAME);
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			String name = cursor.getString(c1name);
			alldata.add(name);	
		}
		cursor.close();
		db.close();
		return alldata;
	}
	
	

	


}

/*
 * Holds the string names of the SQLite tables and columns the data layer queries, so query code
 * refers to constants rather than literals. Table names carry the "main." schema prefix, and
 * column constants follow the pattern CL_<table>_<column>.
 */
package com.rallelio.db;

public class DBConstants {
	
	public static final String TB_HANZI = "main.hanzi";
	public static final String TB_BHBM = "main.bhbm";
	public static final String TB_BUSHOU = "main.bushou";
	public static final String TB_LESSON = "main.lesson";
	public static final String TB_PINYINLIST = "main.pinyinlist";
	/**
	 * These two are SQLite's own bookkeeping tables: sqlite_stat1 holds ANALYZE statistics and
	 * sqlite_sequence holds AUTOINCREMENT counters.
	 */
	public static final String TB_STAT1 = "main.sqlite_stat1";
	public static final String TB_SEQUENCE = "main.sqlite_sequence";
	
	/**
	 * Several tables share a column name such as id, name or serial, so the constant's prefix, not
	 * its value, tells which table it belongs to.
	 */
	public static final String CL_HANZI_ID="id";
	public static final String CL_HANZI_HANZI="hanzi";
	public static final String CL_HANZI_PINYIN="pinyin";
	public static final String CL_HANZI_YINDIAO ="pinyinyindiao";
	public static final String CL_HANZI_INFO="info";
	public static final String CL_HANZI_INFO1="info1";
	public static final String CL_HANZI_BIHUASHU="bihuashu";//笔画数
	public static final String CL_HANZI_BISHUN="bishun";
	/**
	 * queryHanziByLevel filters on this column with codes such as 10 or 21, which come from
	 * GradeActivity.
	 */
	public static final String CL_HANZI_LEVEL="level";
	public static final String CL_HANZI_BUSHOU="bushou";
	
	
	public static final String CL_BUSHOU_ID="id";
	public static final String CL_BUSHOU_NAME="name";
	public static final String CL_BUSHOU_BIHUASHU="bihuashu";//笔画数
	
	public static final String CL_BHBM_SERIAL="serial";
	public static final String CL_BHBM_UNICODE="unicode";
	public static final String CL_BHBM_GB="gb";
	public static final String CL_BHBM_BHS="bhs";
	public static final String CL_BHBM_BHM="bhm";
	public static final String CL_BHBM_ZI="zi";
	
	
	public static final String CL_LESSON_SERIAL="serial";
	public static final String CL_LESSON_NAME="name";
	public static final String CL_LESSON_LEVEL="level";
	
	
	public static final String CL_PINYINLIST_ID="id";
	public static final String CL_PINYINLIST_NAME="name";
	
	public static final String CL_STAT1_TBL="tbl";
	public static final String CL_STAT1_IDX="idx";
	public static final String CL_STAT1_STAT="stat";
	
	public static final String CL_SEQUENCE_NAME="name";
	public static final String CL_SEQUENCE_SEQ="seq";
	
	

}

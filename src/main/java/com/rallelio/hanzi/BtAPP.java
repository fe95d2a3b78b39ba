/*
 * Application object that stores itself in a static field when constructed, for getInstance. It
 * initialises the database and sound on startup and records the screen size through Init.
 */
package com.rallelio.hanzi;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.rallelio.db.DbHelper;
import com.rallelio.hanzi.sound.SoundManager;

public class BtAPP extends Application {
	static BtAPP mainApp;
	public int ScreenW=1200,ScreenH=700;
	
	public BtAPP() {
		mainApp=this;
	}
	
	public static BtAPP getInstance() {
		return mainApp;
	}
	
	/**
	 * Only the first Init call measures; until then ScreenW and ScreenH keep 1200 and 700.
	 */
	private boolean isInit=false;
	public void Init(Activity activity) {
		if (!isInit) {
			isInit=true;
		    DisplayMetrics metric = new DisplayMetrics();
		    activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		    ScreenW=metric.widthPixels;  
		    ScreenH=metric.heightPixels; 
		}
	    
	   
	}
	
	public void onCreate() {
		super.onCreate();
		DbHelper.InitDb();
		SoundManager.Init();
	}
	
}

/*
 * Stand-in for the Baidu ad SDK's native ad response (com.baidu.a.a.e), which is an outside ad
 * service that cannot be had here. This plain stand-in holds the values it is built with and has
 * only the members that the ad library calls; exposure and click are not reported anywhere.
 */
package com.baidu.a.a;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

public class e {

	/** The kind of material of a response. */
	public enum a_2 {
		NORMAL, VIDEO, HTML
	}

	private final a_2 type;
	private final String title;
	private final String desc;
	private final String iconUrl;
	private final String imageUrl;
	private final List<String> images;
	private final boolean app;
	private final String videoUrl;
	private final int duration;

	public e(a_2 type, String title, String desc, String iconUrl, String imageUrl,
			List<String> images, boolean app, String videoUrl, int duration) {
		this.type = type;
		this.title = title;
		this.desc = desc;
		this.iconUrl = iconUrl;
		this.imageUrl = imageUrl;
		this.images = images;
		this.app = app;
		this.videoUrl = videoUrl;
		this.duration = duration;
	}

	/** Title. */
	public String a() {
		return title;
	}

	/** Description. */
	public String b() {
		return desc;
	}

	/** Icon address. */
	public String c() {
		return iconUrl;
	}

	/** Main image address. */
	public String d() {
		return imageUrl;
	}

	/** All image addresses. */
	public List<String> m() {
		return images;
	}

	/** Whether the ad is for an app download. */
	public boolean j() {
		return app;
	}

	/** Video address. */
	public String o() {
		return videoUrl;
	}

	/** Video duration in seconds. */
	public int p() {
		return duration;
	}

	/** Material type. */
	public a_2 q() {
		return type;
	}

	/** The page of an HTML ad; the stand-in has none. */
	public WebView s() {
		return null;
	}

	/** Records the exposure of the ad's view. */
	public void a(View view) {
	}

	/** Handles a click on the ad's view. */
	public void b(View view) {
	}
}

/*
 * Builds SVG markup for a character's strokes by filling a text template read from the
 * "template.data" asset and cached in a static field shared by all instances. getSvgInfo parses a
 * stroke file obtained from ZipUtil into an SvgDataInfo holding width, height, centre values and
 * one data line per entry. getSvgList turns each entry into an SvgDrawable with the default
 * colour, while getBkDrawable uses only the last entry with a colour the caller passes.
 */
package com.rallelio.hanzi;

import android.content.res.AssetManager;

import com.rallelio.hanzi.util.ZipUtil;
import com.libsvg.SvgDrawable;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class SvgDataHelper {
	static String templatestring = "";

	private static String GetTemplateData() {
		// Caches after a successful read; after a failure the field is null, which also fails this
		// check, so the next call tries again.
		if (templatestring != null && templatestring.length() > 0) {
			return templatestring;
		}
		try {
			AssetManager am = BtAPP.getInstance().getAssets();
			InputStream is = am.open("template.data");
			if (is != null) {
				// available() is taken as the whole asset size, and a single read() call is
				// expected to fill the buffer.
				byte[] buffer = new byte[is.available()];
				is.read(buffer);
				is.close();
				templatestring = EncodingUtils.getString(buffer, "UTF-8");
			}
		} catch (Exception e) {
			templatestring = null;
		}
		return templatestring;
	}

	private String getSvgData(int w, int h, String centerx, String centery,
			String data) {
		return getSvgData(w, h, centerx, centery, data, "11986543");
	}

	public String getSvgData(int w, int h, String centerx, String centery,
			String data, String color) {
		// If the template could not be read, result is null and the first replace throws
		// NullPointerException.
		String result = GetTemplateData();
		// Every occurrence of each ${...} placeholder is replaced; for example, w = 300 turns
		// ${width} into 300.
		result = result.replace("${width}", "" + w);
		result = result.replace("${height}", "" + h);
		result=result.replace("${color}", color);
		result = result.replace("${matrix_x}", centerx);
		result = result.replace("${matrix_y}", centery);
		result = result.replace("${data}", data);
		return result;

	}

	public SvgDataInfo getSvgInfo(String path) {
		SvgDataInfo info = new SvgDataInfo();

		try {

			String str = ZipUtil.getSvgString(path);
			// Expects CRLF line ends: width, height, centre x, centre y, then one data line per
			// entry, with blank lines skipped. Any parse failure, such as a non-numeric width,
			// makes the method return null.
			String[] strArray = str.split("\r\n");
			info.w = Integer.valueOf(strArray[0]);
			info.h = Integer.valueOf(strArray[1]);
			info.centerx = strArray[2];
			info.centery = strArray[3];
			for (int i = 4; i < strArray.length; i++) {
				String onestr = strArray[i];
				if (onestr.trim().length() > 0) {
					info.datalist.add(onestr);
				}
			}

		} catch (Exception e) {
			info = null;
		}
		return info;
	}

	public SvgDrawable getBkDrawable(SvgDataInfo info,String color) {
		if (info != null && info.datalist.size() > 0) {
			// The last data line is used as the background; for example, with five entries that is
			// index 4.
			String data = info.datalist.get(info.datalist.size() - 1);
			String svgdata=getSvgData(info.w, info.h, info.centerx,info.centery, data,color);
			return new SvgDrawable(svgdata);
		} else {
			return null;
		}

	}

	public ArrayList<SvgDrawable> getSvgList(SvgDataInfo info) {
		ArrayList<SvgDrawable> list = new ArrayList<SvgDrawable>();

		if (info != null && info.datalist.size() > 0) {
			for (int i = 0; i < info.datalist.size(); i++) {
				String data = info.datalist.get(i);
				String svgdata=  getSvgData(info.w, info.h, info.centerx,
								info.centery, data);
				list.add(new SvgDrawable(svgdata));
			}
		}
		return list;
	}

}

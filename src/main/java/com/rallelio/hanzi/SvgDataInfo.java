/*
 * Parsed stroke data: canvas size, centre values and one SVG data string per entry.
 */
package com.rallelio.hanzi;

import java.util.ArrayList;

public class SvgDataInfo {
	public int w,h;
	public String centerx;
	public String centery;
	
	public ArrayList<String> datalist=new ArrayList<String>();
}

/*
 * Maps a toned pinyin reading to a raw sound resource. Init indexes every field of R.raw by name
 * through reflection. getMp3Id rewrites the reading into that naming and looks it up. Until Init
 * runs the index is empty, and every lookup gives -1.
 */
package com.rallelio.hanzi.sound;

import com.rallelio.hanzi.R;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Finds the sound of a toned reading. The sounds are named by syllable plus tone digit (hao3),
 * with no digit for the neutral tone (ma) and ü written as v (lv4).
 */
public class SoundManager {

	private static final String VOWELS = "aeiouü";
	/** Each vowel with tone marks 1 to 4, in the order of VOWELS. */
	private static final String[] TONED = { "āáǎà", "ēéěè", "īíǐì", "ōóǒò", "ūúǔù", "ǖǘǚǜ" };

	private static HashMap<String, Integer> mp3Ids = new HashMap<String, Integer>();

	/**
	 * Indexes the raw sounds by name.
	 */
	public static void Init() {
		HashMap<String, Integer> ids = new HashMap<String, Integer>();
		for (Field field : R.raw.class.getFields()) {
			try {
				ids.put(field.getName(), field.getInt(null));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// The map is swapped in whole, so a lookup never sees it half filled.
		mp3Ids = ids;
	}

	/**
	 * Returns the raw resource of a toned reading such as "hǎo" or "lǜ", or -1 when there is no
	 * sound for it.
	 */
	public static int getMp3Id(String pinyin) {
		Integer id = mp3Ids.get(getSoundName(pinyin));
		return id == null ? -1 : id;
	}

	private static String getSoundName(String pinyin) {
		StringBuilder name = new StringBuilder();
		int tone = 0;
		// For hǎo, ǎ is at index 2 of TONED[0], so the tone is 3 and the vowel becomes a, giving
		// hao3. For lǜ, ǜ gives tone 4 and ü, which is written v, giving lv4.
		for (char c : pinyin.trim().toLowerCase().toCharArray()) {
			for (int v = 0; v < TONED.length; v++) {
				int mark = TONED[v].indexOf(c);
				if (mark >= 0) {
					// If a reading carries several marks, the last one sets the tone.
					tone = mark + 1;
					c = VOWELS.charAt(v);
				}
			}
			name.append(c == 'ü' ? 'v' : c);
		}
		if (tone > 0) {
			name.append(tone);
		}
		return name.toString();
	}

}

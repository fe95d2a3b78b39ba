/*
 * Checks that ZipUtil.compress and uncompress give back the same text, also after saving it under
 * the name getZipName builds and reading it back. The first test also covers empty and null input.
 * The second reads the stroke files shipped with the app after starting it, and expects an empty
 * string for a character that has none.
 */
package com.rallelio.hanzi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallelio.hanzi.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void strokeFileSurvivesCompressSaveReadAndUncompress() throws Exception {
		// Shaped like a stroke file: CRLF-separated lines with non-ASCII text at the end, so
		// character encoding is part of the round trip.
		String strokes = "100\r\n100\r\n50\r\n50\r\nM-40 -4 L40 -4 L40 4 L-40 4 Z\r\n笔画";
		String packed = ZipUtil.compress(strokes);
		assertEquals(strokes, ZipUtil.uncompress(packed));

		File dir = folder.newFolder();
		String name = ZipUtil.getZipName("一");
		// The name is "z", then the character's UTF-8 bytes in lower-case hex (e4 b8 80 for 一),
		// then ".zdata".
		assertEquals("ze4b880.zdata", name);
		assertTrue(ZipUtil.saveString(packed, dir.getPath(), name));
		assertEquals(strokes, ZipUtil.uncompress(ZipUtil.readString(new File(dir, name).getPath())));

		// Empty input compresses to empty, and null uncompresses to null instead of throwing.
		assertEquals("", ZipUtil.compress(""));
		assertEquals(null, ZipUtil.uncompress(null));
	}

	@Test
	public void shippedStrokeFilesAreFoundByCharacter() throws Exception {
		// Starts the app first; the shipped stroke files are read only after its start-up code has
		// run.
		Screens.startLauncher();
		String[] lines = ZipUtil.getSvgString("十").split("\r\n");
		assertEquals("100", lines[0]);
		// 十 gives six lines, the four leading lines plus two frames, and the last frame line
		// begins with the one before it.
		assertEquals(6, lines.length);
		assertTrue(lines[5].startsWith(lines[4]));
		// A character with no stroke file gives an empty string, not null.
		assertEquals("", ZipUtil.getSvgString("人"));
	}
}

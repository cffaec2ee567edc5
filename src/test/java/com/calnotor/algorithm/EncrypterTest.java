/*
 * Round-trips text through Encrypter's file encryption, then reads it back both by path and by
 * stream.
 */
package com.calnotor.algorithm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

public class EncrypterTest {
	@Test
	public void textLongerThanOneReadRoundTripsByFileAndByStream() throws Exception {
		StringBuilder text = new StringBuilder();
		// The loop stops at the first length of 1500 or more, and each line mixes Chinese and
		// ASCII characters.
		while (text.length() < 1500)
			text.append("页面 page ").append(text.length()).append('\n');
		File file = File.createTempFile("ksk", ".gif");
		Encrypter.encryptFile(text.toString(), file.getPath());
		assertEquals(text.toString(), Encrypter.decryptFile(file.getPath()));
		assertEquals(text.toString(), Encrypter.decryptFile(new FileInputStream(file)));
	}
}

/*
 * XORs bytes with the repeating key in KEYVALUE, using one key byte per data byte and wrapping
 * back to the start at the key's end. XOR with the same key stream undoes itself, so encryptFile
 * output read back through either decryptFile gives the original UTF-8 text. Each call starts at
 * key position zero. pos carries over between 512-byte reads, so the key stream stays continuous
 * across chunks.
 */
package com.calnotor.algorithm;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Encrypter {
	private static final String ENCODE = "UTF-8";
	static final byte[] KEYVALUE = "kskh%ao^wo&5sks4S0sk.&^&o)$Yn(jk6^)s(9-p35@%3#4S!ki%(*0)$Y%!#O@*GpG@=+@j.&6^)(0-=+".getBytes();
	
	/**
	 * 字符串加密并写入文件
	 * @param str 要加密的字符串
	 * @param encFile 加密后写入的文件
	 * @throws Exception
	 */
	public static void encryptFile(String str,String encFile) throws Exception {
		
		ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes(ENCODE));
	    File file = new File(encFile);
	    if(file.exists()==false)
	    	file.createNewFile();
		
		// FileOutputStream truncates an existing file, so the file holds only this string's
		// encoding.
		FileOutputStream out = new FileOutputStream(file);
		int pos = 0;
		int keylen = KEYVALUE.length;
		byte bufferIn[] = new byte[512];
		int c;
		int i;
		while ((c = in.read(bufferIn)) != -1) {
			i = 0;
			while (i < c) {
				bufferIn[i] = (byte)(bufferIn[i] ^ KEYVALUE[pos]);
				// With a key of n bytes, data byte n uses key byte 0 again.
				if (++pos == keylen)
					pos = 0;
				i++;
			}
			out.write(bufferIn, 0, c);
		}
		in.close();
		out.close();
	}
	/**
	 * 文件解密
	 * @param encFile 加密的文件
	 * @return 解密后的字符串
	 * @throws Exception
	 */
	public static String decryptFile(String encFile) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		File file = new File(encFile);
	    // A missing file is created empty, so decrypting it yields an empty string instead of an
	    // exception.
	    if(file.exists()==false)
	    	file.createNewFile();
		
		FileInputStream in = new FileInputStream(file);
		int pos = 0;
		int keylen = KEYVALUE.length;
		byte bufferIn[] = new byte[512];
		int c;
		int i;
		while ((c = in.read(bufferIn)) != -1) {
			i = 0;
			while (i < c) {
				bufferIn[i] = (byte)(bufferIn[i] ^ KEYVALUE[pos]);
				
				if (++pos == keylen)
					pos = 0;
				i++;
			}
			out.write(bufferIn, 0, c);
		}
		in.close();
		out.close();
		return out.toString(ENCODE);
	}
	
	/**
	 * 文件流解密
	 * @param is 加密的输入流
	 * @return 解密后的字符串，出错时返回空字符串
	 */
	public static String decryptFile(InputStream is){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(is);
			int pos = 0;
			int keylen = KEYVALUE.length;
			byte bufferIn[] = new byte[512];
			int c;
			int i;
			while ((c = in.read(bufferIn)) != -1) {
				i = 0;
				while (i < c) {
					bufferIn[i] = (byte)(bufferIn[i] ^ KEYVALUE[pos]);
					
					if (++pos == keylen)
						pos = 0;
					i++;
				}
				out.write(bufferIn, 0, c);
			}
			// Any failure while reading is logged, and the method then returns an empty string,
			// the same result as an empty stream.
			return out.toString(ENCODE);
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}finally{
			try {
				in.close();
				out.close();
			} catch (IOException e) {
				Log.e("exception", e.toString());
			}
		}
		return "";
		
	}
}

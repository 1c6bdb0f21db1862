/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the hex digest, or null after printing the
 * stack trace if anything throws, a null argument included.
 */
package com.zalralor.security;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Handler {
	
	public static String getMd5Value(String str){
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));//32 lower-case hex digits
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

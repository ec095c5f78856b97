/*
 * Encrypts strings with AES keyed by the 16-byte MD5 digest of a passphrase, and returns Base64
 * without line breaks.
 */
package com.melvetra.HunterCommon.Util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	/**
	 * AES with the MD5 of the key, Base64 output. Null in gives null out.
	 */
	public static String encrypt(String key, String plain) {
		if (plain == null)
			return null;
		try {
			// MD5 always yields 16 bytes, so a key of any length gives an AES-128 key. A null key
			// ends in IllegalStateException.
			byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			// Checked crypto and encoding errors surface as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}

package com.telrelor.ninehd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Session ids and licence keys, both MD5 digests written as 32 hex digits.
 */
class AppUtils {

	/**
	 * The MD5 of the seed. Being 32 characters long, it is never taken for a computer seat, whose
	 * name is shorter than 5.
	 */
	static String toSessionId(String seed)
	{
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The key this install expects: the digest of the package name and the device's ANDROID_ID.
	 */
	static String getLicenseKey(Context context)
	{
		return toSessionId(context.getPackageName()
				+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * The key this install holds: the expected one only while the unlock package is installed and
	 * signed like this app, else "".
	 */
	static String licenseKey(Context context)
	{
		if (context.getPackageManager().checkSignatures(context.getPackageName(), "com.telrelor.ninehd.key")
				== PackageManager.SIGNATURE_MATCH)
			return getLicenseKey(context);
		return "";
	}
}

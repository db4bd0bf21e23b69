/*
 * Static bridge that gives native code an encrypted key-value store and a way to open https URLs
 * in an external viewer. Both features use the shared ApplicationContext, so init has to run
 * before either is used. Each keychain call rebuilds its EncryptedSharedPreferences from the same
 * file name and master key, so a value written by one call can be read by a later call.
 */
package com.evrivel.mobile.eossdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

public class EOSSDK
{
	/**
	 * Set only by init and read by the keychain and URL methods.
	 */
	static Context ApplicationContext;

	private static final String LOG_TAG = "EOSSDK";

	/**
	 * Result codes that LaunchURL returns: 0 means success and each other value marks one failure
	 * path.
	 */
	private static final int ERR_NO_ERROR = 0;
	private static final int ERR_NONVALID_URL = 1;
	private static final int ERR_RESOLVEACTIVITY_NULL = 2;
	private static final int ERR_ACTIVITYNOTFOUND_EXCEPTION = 3;
	private static final int ERR_GENERIC_EXCEPTION = 4;

	static final String KEYCHAIN_PREFS_FILENAME = "EOS_KeychainPreferences";

	/**
	 * Returns the stored string, or an empty string when the key is absent or any step throws, so
	 * a missing key and a failure look the same to the caller.
	 */
	public static String Keychain_ReadValue(final String key)
	{
		String value = "";
		try
		{
			// Creates the AES-256-GCM master key in the Android Keystore on first use and reuses
			// that key afterwards.
			String masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
			SharedPreferences keychainPreferences = EncryptedSharedPreferences.create(
					KEYCHAIN_PREFS_FILENAME,
					masterKey,
					ApplicationContext,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
			value = keychainPreferences.getString(key, "");
		}
		catch(Exception e)
		{
			Log.d(LOG_TAG, "[JAVA} Keychain_ReadValue: Failed with exception " + e.getMessage());
		}

		return value;
	}

	public static boolean Keychain_WriteValue(final String key, final String value)
	{
		try
		{
			String masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
			SharedPreferences keychainPreferences = EncryptedSharedPreferences.create(
					KEYCHAIN_PREFS_FILENAME,
					masterKey,
					ApplicationContext,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
			// commit writes synchronously, and its boolean becomes the result.
			return keychainPreferences.edit().putString(key, value).commit();
		} 
		catch(Exception e)
		{
			Log.d(LOG_TAG, "[JAVA} Keychain_WriteValue: Failed with exception " + e.getMessage());
			return false;
		}
	}

	public static int LaunchURL(final String url)
	{
		if (! url.startsWith("https://"))
			return ERR_NONVALID_URL;

		try
		{
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// NEW_TASK is required because the activity is started from an application context,
			// not from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			// A missing handler returns 2 here, and a startActivity call that still throws
			// ActivityNotFoundException returns 3.
			if (intent.resolveActivity(ApplicationContext.getPackageManager()) != null)
			{
				ApplicationContext.startActivity(intent);
				return ERR_NO_ERROR;
			}
			else
			{
				return ERR_RESOLVEACTIVITY_NULL;
			}
		}
		catch (ActivityNotFoundException e)
		{
			return ERR_ACTIVITYNOTFOUND_EXCEPTION;
		}
		catch (Exception e)
		{
			return ERR_GENERIC_EXCEPTION;
		}
	}

	public static void init(final Context context)
	{
		// EosUnityPlayerActivity passes the application context, which outlives any single
		// activity.
		ApplicationContext = context;
	}
}

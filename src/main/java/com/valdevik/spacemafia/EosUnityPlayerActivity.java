/*
 * Unity player activity that loads the native EOSSDK library when the class loads. In onCreate it
 * gives the application context to EOSSDK, so the keychain and URL calls have a context to use.
 */
package com.valdevik.spacemafia;

import android.os.Bundle;
import android.util.Log;

import com.evrivel.mobile.eossdk.EOSSDK;
import com.unity3d.player.UnityPlayerActivity;

public class EosUnityPlayerActivity extends UnityPlayerActivity
{
	static
	{
		System.loadLibrary("EOSSDK");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		EOSSDK.init(getApplicationContext());
		Log.d("EosUnityPlayerActivity", "EOS Loaded!");
	}
}

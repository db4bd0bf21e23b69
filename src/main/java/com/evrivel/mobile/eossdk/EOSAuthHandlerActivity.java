/*
 * Receives a redirect URI from the launching intent and passes its text to the native EOSSDK
 * library's auth method. It then brings the app's launcher activity back to the front and closes
 * itself.
 */
package com.evrivel.mobile.eossdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EOSAuthHandlerActivity extends AppCompatActivity
{
	/**
	 * Loads the library when the class is loaded, so the native auth method is bound before
	 * onCreate calls it.
	 */
	static
	{
		System.loadLibrary("EOSSDK");
	}

	public native void auth(String uri);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_eos_web_auth);
		Intent intent = getIntent();
		Uri data = intent.getData();
		auth(data.toString());
		Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// CLEAR_TOP with SINGLE_TOP reuses a launcher activity that is already running and removes
		// the activities above it, instead of stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}

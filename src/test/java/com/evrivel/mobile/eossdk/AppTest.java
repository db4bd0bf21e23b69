/*
 * Robolectric tests that launch the app through its launcher activity and then call EOSSDK's
 * static methods. Starting the activity loads EOS and sets EOSSDK.ApplicationContext to the
 * application, so most tests start it before calling the keychain or LaunchURL methods. The
 * beforeInit test calls EOSSDK.init(null) instead and expects those calls to return false, an
 * empty string and 4.
 */
package com.evrivel.mobile.eossdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.net.Uri;

import com.valdevik.spacemafia.EosUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final String page = "https://example.com/";

	private Activity startApp() throws Exception
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher activity is looked up by class name from the manifest's launch intent and
		// fully set up, so the test follows the real launch path.
		return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void start() throws Exception
	{
		assertTrue(startApp() instanceof EosUnityPlayerActivity);
		assertEquals("EOS Loaded!", ShadowLog.getLogsForTag("EosUnityPlayerActivity").get(0).msg);
		assertEquals(app, EOSSDK.ApplicationContext);
	}

	@Test
	public void keychain() throws Exception
	{
		startApp();
		assertTrue(EOSSDK.Keychain_WriteValue("user_name", "alice_liddell"));
		assertTrue(EOSSDK.Keychain_WriteValue("session_token", "s3cret_value"));
		assertEquals("alice_liddell", EOSSDK.Keychain_ReadValue("user_name"));
		assertEquals("s3cret_value", EOSSDK.Keychain_ReadValue("session_token"));
		// A key that was never written reads back as an empty string, not null.
		assertEquals("", EOSSDK.Keychain_ReadValue("never_written"));
		String stored = app.getSharedPreferences(EOSSDK.KEYCHAIN_PREFS_FILENAME, 0).getAll().toString();
		// No key or value may appear in plain text anywhere in the stored preference map.
		assertFalse(stored.matches(".*(user_name|alice_liddell|session_token|s3cret_value).*"));
	}

	@Test
	public void launchUrl() throws Exception
	{
		startApp();
		// With no activity registered for https yet, the call returns 2.
		assertEquals(2, EOSSDK.LaunchURL(page));
		ComponentName browser = new ComponentName("web", "web.View");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
		// An http URL gives 1 while only https has a handler, and no activity is started.
		assertEquals(1, EOSSDK.LaunchURL("http://example.com/"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(0, EOSSDK.LaunchURL(page));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(page, started.getDataString());
		// The activity is started from the application context rather than an activity, so the
		// intent has to carry FLAG_ACTIVITY_NEW_TASK.
		assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void beforeInit()
	{
		EOSSDK.init(null);
		assertFalse(EOSSDK.Keychain_WriteValue("user_name", "alice_liddell"));
		assertEquals("", EOSSDK.Keychain_ReadValue("user_name"));
		assertEquals(4, EOSSDK.LaunchURL(page));
	}

	@Test
	public void signInRedirect()
	{
		String uri = "eosauth://auth?code=42";
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
		// The manifest has to route a browsable eosauth link to the handler activity, as happens
		// when a browser returns from sign-in.
		assertEquals(EOSAuthHandlerActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		Activity activity = Robolectric.buildActivity(EOSAuthHandlerActivity.class, view).create().get();
		assertEquals(uri, ShadowLog.getLogsForTag("EOSSDK").get(0).msg);
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(EosUnityPlayerActivity.class.getName(), back.getComponent().getClassName());
		int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
		// Together these flags bring the existing player activity to the front instead of stacking
		// a new one.
		assertEquals(flags, back.getFlags() & flags);
		assertTrue(activity.isFinishing());
	}
}

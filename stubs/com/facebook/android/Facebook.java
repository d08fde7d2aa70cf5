/*
 * Stand-in (stubs/) for the Facebook sign-in and feed dialog, with no network. The session is valid
 * while a token is set and its expiry (0 for none) hasn't passed; authorize signs in locally and
 * dialog logs the action and its parameters.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class Facebook {
	private static final String TAG = "Facebook";
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private final String mAppId;
	private String mAccessToken;
	private long mAccessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String pAppId) {
		mAppId = pAppId;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String pAccessToken) {
		mAccessToken = pAccessToken;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long pAccessExpires) {
		mAccessExpires = pAccessExpires;
	}

	public boolean isSessionValid() {
		return mAccessToken != null && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public void authorize(Activity pActivity, String[] pPermissions, int pActivityCode, DialogListener pListener) {
		mAccessToken = UUID.randomUUID().toString();
		mAccessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		Log.i(TAG, "signed in to " + mAppId + " with " + Arrays.toString(pPermissions));
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
		pListener.onComplete(values);
	}

	public void dialog(Context pContext, String pAction, Bundle pParameters, DialogListener pListener) {
		Log.i(TAG, pAction + ": " + pParameters);
		pListener.onComplete(new Bundle());
	}
}

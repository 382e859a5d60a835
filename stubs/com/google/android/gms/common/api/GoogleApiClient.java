// Stand-in for Google Play services' GoogleApiClient (Play services and Google's sign-in service
// can't be had here). connect() answers later on the main thread, as the real client does: it
// connects only while an account is signed in, which only signInAccount does (it stands for the
// user choosing an account in Google's own sign-in screen, and only tests call it); otherwise it
// fails with a result whose resolution is that sign-in screen.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";
	private static final long ANSWER_DELAY_MS = 50;
	static String signedInAccount;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ConnectionCallbacks callbacks;
	private OnConnectionFailedListener failedListener;
	private boolean connected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static void signInAccount(String displayName) {
		signedInAccount = displayName;
	}

	public static String getSignedInAccount() {
		return signedInAccount;
	}

	/** Signs the account out, so the next connect fails. */
	public static void signOutAccount() {
		signedInAccount = null;
	}

	private final Runnable answer = new Runnable() {
		@Override
		public void run() {
			if (signedInAccount != null) {
				connected = true;
				callbacks.onConnected(null);
			} else {
				failedListener.onConnectionFailed(new ConnectionResult(new Intent(ACTION_SIGN_IN)));
			}
		}
	};

	public void connect() {
		handler.removeCallbacks(answer);
		handler.postDelayed(answer, ANSWER_DELAY_MS);
	}

	public void disconnect() {
		handler.removeCallbacks(answer);
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListener = listener;
			return this;
		}

		public Builder addApi(Object api) {
			return this;
		}

		public Builder addScope(Object scope) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}
}

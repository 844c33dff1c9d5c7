/*
 * Handles messages for the splash screen: message code 0 opens the home screen and finishes the
 * splash, and other codes get only the default handling.
 */
package fr.solsalia.android.keepscore;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashScreenActivity activity;

	SplashHandler(SplashScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				Intent intent = new Intent(activity, HomeActivity_.class);
				activity.startActivity(intent);
				activity.finish();
				break;
		}
		super.handleMessage(msg);
	}
}

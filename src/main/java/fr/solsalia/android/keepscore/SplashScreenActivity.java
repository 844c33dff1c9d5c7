/*
 * Splash screen that shows its layout and runs the application's one-time initialize on a
 * background thread. A message to the handler then brings control back to the main thread, where
 * the splash closes itself and opens the home screen. storage must be set before onCreate reads
 * the theme from it.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;

@SuppressLint({"HandlerLeak", "Registered"})
public class SplashScreenActivity extends Activity implements Runnable {

    static AppPreferences_ storage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (storage.getTheme().get().equals("holodark")) {
            setTheme(R.style.DarkTheme);
        }

		setContentView(R.layout.activity_splashscreen);
		// This activity is the Runnable, so the new thread runs run() below.
		new Thread(this).start();
	}
	
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	// Only what == 0 is handled, and not once this splash is left (Back) or replaced
        	// (rotation). finish comes before startActivity, so Back from the games list does not
        	// come here.
        	if(msg.what == 0 && !isFinishing() && !isChangingConfigurations())
        	{
        		finish();

        		Intent intent = new Intent(SplashScreenActivity.this, HomeActivity_.class);
        		startActivity(intent);
        	}
        }
    };

    // Loading saved data happens off the main thread, and only the message hands control back.
    @SuppressLint("HandlerLeak")
    public void run()
    {
    	((MainApplication)getApplication()).initialize();

    	Message msg = new Message();
    	msg.what = 0;
    	handler.sendMessage(msg);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }
    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

}

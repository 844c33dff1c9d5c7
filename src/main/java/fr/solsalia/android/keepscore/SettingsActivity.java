/*
 * Settings screen built from three preference XML resources. It adds click listeners for
 * changelog, feedback, rating, credits, sharing and other apps, a listener on the removedAds
 * switch, and a restart listener on theme. The theme is applied before super.onCreate, and the
 * preferences are added in onPostCreate. A result with request code 1 brings the switch in line
 * with the stored flag, and onIsMultiPane keeps the screen single-pane.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.TwoStatePreference;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;

@SuppressLint("Registered")
public class SettingsActivity extends PreferenceActivity
{
	static AppPreferences_ storage;

    /**
     * Reset to false when the request-code-1 result arrives. Nothing in this class sets it to
     * true.
     */
    boolean changedByUser = false;

	private TwoStatePreference removeAdsPreference;

	private static Preference.OnPreferenceChangeListener preferenceChangeListener = new ListPreferenceSummaryListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the screen's views use it.
        if (storage.getTheme().get().equals("holodark")) {
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);

        // Show the Up button in the action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        setupPreferences();
    }

    private void setupPreferences()
    {
        // The order of these three resources sets the order of the sections on screen.
        addPreferencesFromResource(R.xml.pref_game);

        addPreferencesFromResource(R.xml.pref_general);

        addPreferencesFromResource(R.xml.pref_about);


        // findPreference returns null for a key that is not in the XML, so each key used below
        // must exist in one of the three resources.
        Preference onChangelog = findPreference("pbtnChangelog");
        onChangelog.setOnPreferenceClickListener(new ChangelogClickListener(this));

        Preference onFeedback = findPreference("pbtnFeedback");
        onFeedback.setOnPreferenceClickListener(new FeedbackClickListener(this));

        Preference onRateus = findPreference("pbtnRateus");
        onRateus.setOnPreferenceClickListener(new RateUsClickListener(this));

        Preference onCredits = findPreference("pbtnCredits");
        onCredits.setOnPreferenceClickListener(new CreditsClickListener(this));

        Preference onShare = findPreference("pbtnShare");
        onShare.setOnPreferenceClickListener(new ShareClickListener(this));

        removeAdsPreference = (TwoStatePreference) findPreference("removedAds");

        // A switch that is already on is disabled, so ad removal can't be undone from this screen.
        if (removeAdsPreference.isChecked()) {
            removeAdsPreference.setEnabled(false);
        } else {
            removeAdsPreference.setEnabled(true);
        }

        removeAdsPreference.setOnPreferenceChangeListener(new AdsPreferenceListener(this));

        // Changes to the "theme" key go through a listener that holds this activity.
        findPreference("theme").setOnPreferenceChangeListener(new RestartOnChangeListener(this));

        Preference onOtherAppsClick = this.findPreference("pref_otherapps");
        onOtherAppsClick.setOnPreferenceClickListener(new OtherAppsClickListener(this));
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 1 is handled. Other codes are ignored and do not reach super.
		switch (requestCode)
		{
		case 1:
            MainApplication.logDebug(this, "onResult" + storage.isRemovedAds().get());
            changedByUser = false;
            MainApplication.logDebug(this, "changedByUser = false");

            // A stored true locks the switch on. Otherwise the switch is unchecked and left
            // enabled for another try.
            if (storage.isRemovedAds().get()) {
                removeAdsPreference.setEnabled(false);
                removeAdsPreference.setChecked(true);
            } else {
                removeAdsPreference.setChecked(false);
			}

			break;
		}
	}	

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The Up button closes the settings screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onIsMultiPane() {
        // Example: an extra-large tablet gives true && !true = false, so multi-pane is never used.
        return isLargeScreen(this) && !canUseMultiPane(this);
    }

    /**
     * Helper method to determine if the device has an extra-large screen. For
     * example, 10" tablets are extra-large.
     */
    private static boolean isLargeScreen(Context context) {
        // Masks the size bits and compares them with XLARGE, so large and normal screens give
        // false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Always true, so the single-pane settings UI is used.
     */
    private static boolean canUseMultiPane(Context context) {
        return true;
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

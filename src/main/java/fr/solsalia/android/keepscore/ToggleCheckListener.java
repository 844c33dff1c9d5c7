package fr.solsalia.android.keepscore;

import android.app.Fragment;
import android.widget.CompoundButton;

/**
 * Switches the fragment container between the score table and the leaderboard.
 */
class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final GameActivity activity;

	ToggleCheckListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the leaderboard, created once and kept in the activity; unchecked brings
		// the edit fragment back.
		Fragment fragment;
		if (isChecked) {
			if (activity.leaderboardFragment == null) {
				activity.leaderboardFragment = new GameLeaderboardFragment_();
			}
			fragment = activity.leaderboardFragment;
		} else {
			fragment = activity.editFragment;
		}
		activity.getFragmentManager().beginTransaction()
				.replace(R.id.fragmentContainer, fragment).commit();
	}
}

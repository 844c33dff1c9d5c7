/*
 * Forwards a tap on the leaderboard's share button to the hosting GameActivity's shareScore.
 */
package fr.solsalia.android.keepscore;

import android.view.View;

class ShareScoreClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	ShareScoreClickListener(LeaderboardFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((GameActivity) owner.getActivity()).shareScore();
	}
}

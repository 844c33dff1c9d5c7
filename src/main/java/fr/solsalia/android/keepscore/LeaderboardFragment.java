/*
 * Lists the game's ranking with a fade-in animation and offers a share button. The list is rebuilt
 * each time the fragment starts. Sharing is passed to the hosting GameActivity through
 * ShareScoreClickListener.
 */
package fr.solsalia.android.keepscore;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

import java.util.List;

/**
 * The Leaderboard screen
 * 
 */
public class LeaderboardFragment extends Fragment {

	ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gameleaderboard, container,
				false);

		list = (ListView) view.findViewById(R.id.list);
		
		View buttonShare = view.findViewById(R.id.btnShare);

		buttonShare.setOnClickListener(new ShareScoreClickListener(this));

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		loadLeaderboard();
	}

	/**
	 * Builds a new RankingAdapter from the current ranking and wraps it in an
	 * AlphaInAnimationAdapter. The wrapper is told which list it animates before it becomes that
	 * list's adapter.
	 */
	public void loadLeaderboard() {
		List<PlayerScore> ranking = getGame().getRanking();

		RankingAdapter adapter = new RankingAdapter(getActivityContext(),
				ranking);

		AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(
				adapter);
		animationAdapter.setAbsListView(list);

		list.setAdapter(animationAdapter);
	}
	private Game getGame() {
		// Assumes the fragment is attached to a GameActivity.
		return ((GameActivity) getActivity()).getGame();
	}

	private Context getActivityContext() {
		return getActivity();
	}
}

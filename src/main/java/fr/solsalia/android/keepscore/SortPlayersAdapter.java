/*
 * List adapter showing the game's players by name for drag reordering. It keeps a snapshot of the
 * game's player list. A swap changes the game's player order first, then reloads the snapshot and
 * notifies the list, so the view and the game stay in the same order.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nhaarman.listviewanimations.util.Swappable;

import java.util.List;

class SortPlayersAdapter extends BaseAdapter implements Swappable {
	final GameActivity activity;
	private List<Player> players;
	private LayoutInflater inflater;

	public SortPlayersAdapter(GameActivity activity, Context context) {
		super();
		this.activity = activity;
		this.loadPlayers();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.players.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getPlayer(position);
	}

	public Player getPlayer(int position) {
		return players.get(position);
	}

	/**
	 * Item ids are player ids, which together with hasStableIds let the list follow a row across
	 * swaps.
	 */
	public long getItemId(int position) {
		return this.getPlayer(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvName;
		Player item = this.getPlayer(position);
		// Reuses a recycled row when one is given and inflates a new one only otherwise.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_game_player, null);
		}
		tvName = (TextView) convertView.findViewById(R.id.tvName);
		tvName.setText(item.getName());
		return convertView;
	}

	private void loadPlayers() {
		this.players = this.activity.getGame().getPlayers();
	}

	private void refresh() {
		this.loadPlayers();
		this.notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	// Swaps the players at the two positions
	@Override
	public void swapItems(int from, int to) {
		// Equal positions are ignored, which avoids touching the game's modified time and
		// reloading for nothing.
		if (from != to) {
			this.activity.getGame().swapPlayers(from, to);
			this.refresh();
		}
	}

}

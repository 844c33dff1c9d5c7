/*
 * Backs the home screen list of saved games and opens a game when a row is tapped. reload takes
 * the registry's games map and an array of its keys in iteration order, so position i maps to
 * gameIds[i]; getItem, getView and onItemClick all rely on that mapping. After the registry
 * changes, reload has to run before notifyDataSetChanged, otherwise positions still point into the
 * old snapshot.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;

public class GameListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	private LinkedHashMap<Integer, Game> gamesById;
	private Integer[] gameIds;
	private LayoutInflater inflater;
	final HomeActivity activity;
	private Context context;
	
	public GameListAdapter(HomeActivity activity, Context context) {
		this.activity = activity;
		this.reload();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void reload() {
		gamesById = GameRegistry.getInstance().getGames();
		// The key array fixes the row order to the map's iteration order at reload time.
		gameIds = this.gamesById.keySet().toArray(new Integer[this.gamesById.size()]);
	}

	@Override
	public int getCount() {
		return this.gamesById.size();
	}

	@Override
	public Object getItem(int position) {
		return gamesById.get(gameIds[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Game game = (Game)getItem(position);
		View v = convertView;
		if (convertView == null){
			v = inflater.inflate(R.layout.item_game, null);
		}
		
		TextView txtPlayers = (TextView)v.findViewById(R.id.textPlayers);
		TextView txtDate = (TextView)v.findViewById(R.id.textDate);
		TextView txtNbRound = (TextView)v.findViewById(R.id.textNbRound);
		TextView textGameType = (TextView)v.findViewById(R.id.textGameType);
		
		// The date comes from the game's last modification time, formatted by the application
		// object.
		txtDate.setText(((MainApplication)this.activity.getApplication()).formatDate(game.getLastModified()));
		txtPlayers.setText(game.getPlayerNames());
		// The quantity passed is clamped to 1 or 2 rather than the real count, so 5 rounds picks
		// the plural form for 2, while the format argument still prints 5.
		txtNbRound.setText(this.activity.getResources().getQuantityString(R.plurals.msgNbRounds, (game.getRoundCount() > 1 ? 2 : 1),game.getRoundCount()));
		textGameType.setText(game.getRules().getName(this.context) + " - ");
	
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is resolved through the same key array as the row that was drawn.
		Game g = (Game)this.getItem(position);
		this.activity.openGame(g);
	}
}

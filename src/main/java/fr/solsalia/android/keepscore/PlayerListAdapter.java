/*
 * Backs the players screen list: one checkbox row per registered player in the order of the map
 * returned by getPlayers, plus a final "+" row that opens the add-player dialog. Checking a row
 * changes the activity's current game through PlayerCheckedListener, and each row's button opens
 * PlayerEditClickListener for that player. The players map and id array are read once, in the
 * constructor, and every position indexes into that id array.
 */
package fr.solsalia.android.keepscore;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Map;

public class PlayerListAdapter extends BaseAdapter {
	private Map<Integer, Player> players;
	private Integer[] playerIds;
	private LayoutInflater inflater;
	private View addRowView;

	final PlayersActivity activity;

	public PlayerListAdapter(PlayersActivity activity, Context context) {
		this.activity = activity;
		this.players = PlayerRegistry.getInstance().getPlayers();
		this.playerIds = this.players.keySet().toArray(
				new Integer[this.players.size()]);
		inflater = LayoutInflater.from(context);
		// The add row is inflated once here and returned for the last position on every call,
		// never rebuilt from a recycled view.
		this.addRowView = inflater.inflate(R.layout.item_player_add, null);
		// The holodark theme gets a different add-person drawable.
		if (activity.theme.equals("holodark"))
			((ImageView)this.addRowView.findViewById(R.id.imgAdd)).setImageResource(R.drawable.social_add_person);
		
		this.addRowView.setOnClickListener(new AddPlayerClickListener(this,activity));
	}

	final void showAddPlayerDialog() {
		View layout = View.inflate(activity, R.layout.dialog_player_content,null);
		AutoCompleteTextView etPlayername = (AutoCompleteTextView)layout.findViewById(R.id.etPlayerName);
		// Each dialog gets a new suggestion adapter, which loads its contact list when it is
		// built.
		etPlayername.setAdapter(new ContactSuggestionAdapter(activity));
		// The positive button adds the typed name; the negative button only closes the dialog.
		AlertDialog addPlayerDialog = new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.msgNewPlayer))
			.setView(layout)
			.setPositiveButton(activity.getString(R.string.btnAdd), new ConfirmAddPlayerListener(this,etPlayername))
			.setNegativeButton(activity.getString(R.string.btnCancel),new CancelAddPlayerListener(this)).show();
		// The suggestion listener is attached after show() so that it can hold the created dialog
		// and dismiss it when a contact is picked.
		etPlayername.setOnItemClickListener(new SuggestionClickListener(this,etPlayername,addPlayerDialog));
	}

	@Override
	public int getCount() {
		// we include one line more to add the "+" box to add a player
		return this.players.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// A position equal to the player count is the add row and yields null. For example, with 3
		// players, positions 0 to 2 are players and 3 is null.
		return (position < (this.players.size())) ? this.players.get(this.playerIds[position]) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		
		if (position < this.players.size()) {
			Integer id = this.playerIds[position];
			Player p = (Player) getItem(position);

			Object previousTag = null;
			if (null != convertView) {
				previousTag = convertView.getTag();
			}
			// A recycled view is reused only when its tag is "item_player"; any other recycled
			// view is discarded and a fresh item_player row is inflated.
			if (null != convertView && previousTag.equals("item_player")) {
				v = convertView;
			} else {
				v = inflater.inflate(R.layout.item_player, null);
			}


			CheckBox checkClick = (CheckBox) v.findViewById(R.id.checkName);
			checkClick.setText(p.getName());
			// The tag carries the player id, which PlayerCheckedListener reads back on every
			// toggle.
			checkClick.setTag(id);

			ImageView ivPhoto = (ImageView)v.findViewById(R.id.ivPhoto);
			Contact c = p.getContact();
			// With no contact, or a contact without a photo, the row shows the generic person
			// icon.
			if (null != c) {
				Bitmap b = c.loadPhoto(this.activity.getContentResolver());
				if (null != b) {
					ivPhoto.setImageBitmap(b);
				} else {
					ivPhoto.setImageResource(R.drawable.ic_action_person);
				}
			} else {
				ivPhoto.setImageResource(R.drawable.ic_action_person);
			}
			// The checkbox shows whether the activity's current game already contains this player.
			checkClick.setChecked(this.activity.getGame().hasPlayer(p.getId()));
			checkClick.setOnCheckedChangeListener(new PlayerCheckedListener(this));
			
			ImageButton btnRenamePlayer = (ImageButton)v.findViewById(R.id.btnRename);
			// The holodark theme gets its own edit icon.
			if (activity.theme.equals("holodark"))
				btnRenamePlayer.setImageResource(R.drawable.content_edit);
			// A new rename listener bound to this player is set on every bind, so a recycled row
			// never keeps its previous player.
			btnRenamePlayer.setOnClickListener(new PlayerEditClickListener(this,p));
					
		} else {
			v = this.addRowView;
		}

		return v;
	}
}

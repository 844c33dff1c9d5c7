/*
 * Shows a ranking from a list of player scores, one row per entry with its 1-based position, name,
 * score and contact photo. Rows follow the order of the list it was given, because the adapter
 * never sorts it, and it keeps a reference to the caller's list.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
    private Context context;
    private List<PlayerScore> entries;

    public RankingAdapter(Context context, List<PlayerScore> entries) {
            this.context = context;
            this.entries = entries;
    }

    @Override
    public int getCount() {
            return entries.size();
    }

    public PlayerScore getEntry(int position) {
            return entries.get(position);
    }
    
    @Override
    public Object getItem(int position) {
            return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
            return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // If not recycled, inflate from XML
            if (v == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflating with the parent and attachToRoot set to false applies the parent's
                    // layout params without adding the row to the parent.
                    v = inflater.inflate(R.layout.item_player_position, parent,false);
            }
            
            // The position text is index + 1, so index 0 shows 1, and equal scores still get
            // different positions.
            PlayerScore entry = getEntry(position);
            ((TextView)v.findViewById(R.id.tvName)).setText(entry.getPlayer().getName());
            ((TextView)v.findViewById(R.id.tvPosition)).setText(""+(position+1));
            ((TextView)v.findViewById(R.id.tvScore)).setText(""+entry.getScore());

            ImageView ivPhoto = (ImageView)v.findViewById(R.id.ivPhoto);
            
    		// Players with no contact, or with a contact that has no photo, get the generic person
    		// icon.
    		Contact c = entry.getPlayer().getContact();
    		if (null != c) {
    			Bitmap b = c.loadPhoto(context.getContentResolver());
    			if (null != b) {
    				ivPhoto.setImageBitmap(b);
    			} else {
    				ivPhoto.setImageResource(R.drawable.ic_action_person);
    			}
    		} else {
    			ivPhoto.setImageResource(R.drawable.ic_action_person);
    		}
            
            return v;
    }
}

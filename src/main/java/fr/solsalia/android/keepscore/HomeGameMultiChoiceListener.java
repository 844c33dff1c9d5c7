/*
 * Drives the contextual action bar shown while games are checked in the home list. The title
 * follows the number of checked games, and the remove action deletes each checked game from the
 * registry, shows a toast with the count, reloads the adapter and closes the bar. It reads the
 * list and adapter straight from the activity's gamesList and gamesAdapter fields.
 */
package fr.solsalia.android.keepscore;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

class HomeGameMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
	final HomeActivity activity;
	
	HomeGameMultiChoiceListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// Update the title in the CAB with the number of selected games
		final int checkedCount = this.activity.gamesList.getCheckedItemCount();
		// The count is used both to choose the plural form and as the number in the text.
		mode.setTitle(activity.getResources().getQuantityString(R.plurals.msgSelectedGame, checkedCount, checkedCount));
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.btnRemove:		        	
	            // Every list position is visited; a position missing from the checked array reads
	            // as false.
	            final int itemCount = this.activity.gamesList.getCount();
	            SparseBooleanArray selectedItems = this.activity.gamesList.getCheckedItemPositions();
	            int countGameToRemove = 0;
	        	 // Delete all selected items
	        	for (int i = 0; i < itemCount; i++) {
	        	    // Item is selected if value is SparseBooleanArray is TRUE
	        	    if (selectedItems.get(i)) {
	        	    	// Games are fetched by position while the adapter still holds its old
	        	    	// snapshot, so removing one game does not shift the positions of the ones
	        	    	// still to be read.
	        	    	Game game = (Game)this.activity.gamesList.getItemAtPosition(i);
	        	    	GameRegistry.getInstance().removeGame(game.getId());
	        	    	countGameToRemove++;
	        	    }
	        	}
    			MainApplication_.showToast(this.activity, activity.getResources().getQuantityString(R.plurals.msgDeleteGame, countGameToRemove,countGameToRemove));
	        	// Reload must come before notifyDataSetChanged so the adapter drops the removed
	        	// games from its key array.
	        	this.activity.gamesAdapter.reload();
	        	this.activity.gamesAdapter.notifyDataSetChanged();
	            
	            // Close CAB
	            mode.finish();
	            return true;
	        default:
	            return false;
	    }
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	    // Inflate the menu for the CAB
	    MenuInflater inflater = mode.getMenuInflater();
	    inflater.inflate(R.menu.activity_home_context, menu);
	    return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
	    // Returning false tells the framework the menu was not changed.
	    return false;
	}	
}

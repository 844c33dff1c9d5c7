/*
 * Builds the score grid for the hosting activity's game. The header row has one cell per player
 * name, the body has one row per round, and a total column is added when the game shows totals.
 * The body also gets an add-round row when rows are not added automatically, and a totals footer
 * when that preference is on. The grid is rebuilt from scratch on every start and after a round is
 * added. Name cells open a rename dialog, and score cells open the score input dialog.
 */
package fr.solsalia.android.keepscore;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The fragment which is the container of the actual game table
 * 
 */
public class GameEditFragment extends Fragment {

	/**
	 * Static preferences holder that is never assigned in this class; it must be set before
	 * populateTable or showScoreDialog runs.
	 */
	static AppPreferences_ settings;

	/**
	 * The header table holds only the name row and its separator; the body table holds the round
	 * rows, the add row and the footer.
	 */
	TableLayout tableLayoutHeader, tableLayoutBody;

	/**
	 * Lower bound in pixels for every cell width, read from resources each time the view is
	 * created.
	 */
	private int minColumnWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		minColumnWidth = getApp().getPixelSize(R.dimen.minColumnWidth);
		View view = inflater.inflate(R.layout.fragment_gameedit, container, false);
		tableLayoutHeader = (TableLayout) view.findViewById(R.id.tableLayoutHeader);
		tableLayoutBody = (TableLayout) view.findViewById(R.id.tableLayoutBody);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rebuilding on every start makes the table show the game's current state whenever the
		// fragment becomes visible.
		populateTable();
	}

	/**
	 * Column count is one per player plus one when the total column is shown, so 3 players with
	 * totals gives 4. It sets the cell width and the span of separators and of the add button.
	 */
	private int getColumnSpan() {
		return getGame().isTotalShown() ? getGame().getPlayerCount() + 1
				: getGame().getPlayerCount(); // N columns for players + 1
												// more for Total if
												// applicable
	}

	/**
	 * Cells are built column by column into rows held in memory. The rows are then attached in
	 * this order: header and separator, round rows, optional add row, then optional footer with
	 * its separator.
	 */
	public void populateTable() {

		List<Player> players = getGame().getPlayers();
		int rows = getGame().getRoundCount();
		HashMap playerTotals = getGame().getTotals();

		// Standardize column width based on screen width and column span
		Resources res = getActivity().getResources();

		// Integer division: a 360 dp wide screen with a span of 4 gives 90 dp per column, which is
		// then converted to pixels.
		int playerColumnDp = res.getConfiguration().screenWidthDp
				/ getColumnSpan();
		// The minimum width wins on narrow screens, so the columns together can be wider than the
		// screen.
		final int playerColumnPx = Math.max(minColumnWidth,
				MainApplication_.dpToPx(getActivity(), playerColumnDp));

		// Empty both tables first
		tableLayoutBody.removeAllViews();
		// Clearing both tables first keeps repeated calls from stacking duplicate rows.
		tableLayoutHeader.removeAllViews();

		LayoutInflater layoutInflater = getActivity().getLayoutInflater();

		// All rows are inflated up front because each player adds one cell to the header, to every
		// round row and to the total row in turn.
		TableRow tableRowHeader = (TableRow) layoutInflater.inflate(
				R.layout.item_table_row, null);
		TableRow[] tableRows = new TableRow[rows];
		for (int row = 0; row < tableRows.length; row++) {
			tableRows[row] = (TableRow) layoutInflater.inflate(
					R.layout.item_table_row, null);
		}
		TableRow tableRowTotal = (TableRow) layoutInflater.inflate(
				R.layout.item_table_row, null);

		// For each player, draw a column header and N cells
		for (int col = 0; col < players.size(); col++) {
			final Player curPlayer = players.get(col);

			// Header

			TextView columnHeaderView = (TextView) layoutInflater.inflate(
					R.layout.item_table_cell, null);
			columnHeaderView.setText(curPlayer.getName());
			columnHeaderView.setWidth(playerColumnPx);
			// Each header gets its own listener holding this player and this view, so a rename
			// updates only this cell.
			columnHeaderView.setOnClickListener(new PlayerNameClickListener(
					this, curPlayer, columnHeaderView));

			tableRowHeader.addView(columnHeaderView);

			// Score

			for (int row = 0; row < tableRows.length; row++) {

				TextView scoreView = (TextView) layoutInflater.inflate(
						R.layout.item_table_cell, null);
				// A null score means this round has no entry for the player, and it is shown as
				// "-".
				Number score = getGame().getScore(row, curPlayer.getId());
				if (score != null) {
					scoreView.setText(score + "");
				} else {
					scoreView.setText("-");
				}
				scoreView.setWidth(playerColumnPx);

				// The listener opens the dialog for this round and player.
				scoreView.setOnClickListener(new ScoreCellClickListener(this,
						row, curPlayer.getId()));

				tableRows[row].addView(scoreView);
			}

			// Total (if applicable)
			TextView totalView = (TextView) layoutInflater.inflate(
					R.layout.item_table_cell_total, null);
			// The footer cells are filled for every player regardless of settings; the footer row
			// is only attached at the end if totals are shown.
			totalView.setText(playerTotals.get(curPlayer.getId()) + "");
			totalView.setWidth(playerColumnPx);

			tableRowTotal.addView(totalView);
		}

		// Add extra column for the Total if applicable
		if (getGame().isTotalShown()) {
			TextView columnHeaderView = (TextView) layoutInflater.inflate(
					R.layout.item_table_cell, null);
			columnHeaderView.setText(getString(R.string.total));
			columnHeaderView.setWidth(playerColumnPx);
			tableRowHeader.addView(columnHeaderView);

			// For each row, draw a cell showing the round score total
			for (int row = 0; row < tableRows.length; row++) {
				TextView scoreView = (TextView) layoutInflater.inflate(
						R.layout.item_table_cell, null);
				// Each round row ends with the sum of that round across players.
				scoreView.setText(getGame().getRoundTotal(row) + "");
				scoreView.setWidth(playerColumnPx);

				tableRows[row].addView(scoreView);
			}

			// Overall grand total
			TextView totalView = (TextView) layoutInflater.inflate(
					R.layout.item_table_cell_total, null);
			// The footer's last cell holds the grand total, under the round-total column.
			totalView.setText(getGame().getGrandTotal() + "");
			totalView.setWidth(playerColumnPx);
			tableRowTotal.addView(totalView);

		}

		// Header
		tableLayoutHeader.addView(tableRowHeader);
		addSeparator(tableLayoutHeader);

		for (int row = 0; row < tableRows.length; row++) {
			tableLayoutBody.addView(tableRows[row]);
		}

		// Add "+" button unless rows are added automatically
		if (!settings.isAutoAddRow().get()) {
			addSeparator(tableLayoutBody);
			TableRow addRow = new TableRow(getActivityContext());
			addRow.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			TextView addButton = (TextView) layoutInflater.inflate(
					R.layout.item_table_cell_add, null);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			// Spanning every column lets the single button cell stretch across the whole table.
			params.span = getColumnSpan();
			addButton.setLayoutParams(params);

			addRow.setOnClickListener(new AddRowClickListener(this));
			addRow.addView(addButton);
			tableLayoutBody.addView(addRow);
		}

		// Footer
		if (settings.isShowTotal().get()) {
			// The footer row built above is attached only when the show-total preference is on.
			addSeparator(tableLayoutBody);
			tableLayoutBody.addView(tableRowTotal);
		}
	}

	/**
	 * Appends a one-cell row that spans all columns, with the separator color and a height taken
	 * from resources, as a horizontal rule.
	 */
	private void addSeparator(TableLayout tableLayout) {
		View separator = new View(getActivityContext());
		TableRow headerSeparatorTableRow = new TableRow(getActivityContext());

		separator.setBackgroundResource(R.color.separator);
		TableRow.LayoutParams paramsSeparator = new TableRow.LayoutParams();
		paramsSeparator.span = getColumnSpan();

		paramsSeparator.height = getApp().getPixelSize(R.dimen.separatorHeight);
		separator.setLayoutParams(paramsSeparator);

		headerSeparatorTableRow.addView(separator);
		tableLayout.addView(headerSeparatorTableRow);
	}

	/**
	 * Opens the score input dialog for a zero-based round and a player id, passing along the game
	 * id and the auto-add preference. Any exception is only printed, so nothing is shown to the
	 * user.
	 */
	public void showScoreDialog(int round, int player) {
		try {
			ScoreInputDialogFragment
					.newInstance(getGame().getId(), round, player,
							settings.isAutoAddRow().get())
					.show(getFragmentManager().beginTransaction(), "INPUTSCORE");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final Game getGame() {
		// Reads the game from the hosting activity on every call, so the fragment must be attached
		// to a GameActivity.
		return ((GameActivity) getActivity()).getGame();
	}

	private MainApplication getApp() {
		return (MainApplication) getActivity().getApplication();
	}

	private Context getActivityContext() {
		return getActivity();
	}
}

/*
 * Maps a numeric game type to the rows of score increment buttons offered in the UI and to a few
 * boolean traits. Type 1 builds its own rows; other types take a preset from resetRows: type 4
 * uses preset 3, type 5 uses preset 2, and all others use the default. resetRows is public and can
 * later replace the rows. The display name comes from the gameTypes string array, indexed by type.
 */
package fr.solsalia.android.keepscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a game type, which defines the scoring buttons available for
 * the UI.
 * 
 */
public class GameType {
	/**
	 * Index into gameTypes and the value tested by the is-methods; any int is accepted.
	 */
	private int type;

	/**
	 * Rows of increment buttons; there are always exactly two rows after construction or after
	 * resetRows.
	 */
	private List<List<ScoreIncrement>> scoreRows;

	private GameType(int type) {
		this.type = type;
		scoreRows = new ArrayList<List<ScoreIncrement>>();

		// Unknown types fall into the default preset, just like types 0, 2, 3 and 6.
		switch (type) {
		case 0:
			resetRows(0);
			break;
		case 1:
			// These values, including +160, appear only here; no preset in resetRows produces
			// them.
			List<ScoreIncrement> row1 = new ArrayList<ScoreIncrement>();
			row1.add(new ScoreIncrement(this, -1));
			row1.add(new ScoreIncrement(this, 1));
			row1.add(new ScoreIncrement(this, 5));
			scoreRows.add(row1);

			List<ScoreIncrement> row2 = new ArrayList<ScoreIncrement>();
			row2.add(new ScoreIncrement(this, 10));
			row2.add(new ScoreIncrement(this, 50));
			row2.add(new ScoreIncrement(this, 160));
			scoreRows.add(row2);
			break;
		case 2:
		case 3:
			resetRows(0);
			break;
		case 4:
			resetRows(3);
			break;
		case 5:
			resetRows(2);
			break;
		case 6:
			resetRows(0);
			break;
		default:
			resetRows(0);
			break;
		}
	}

	public String getName(Context ctx) {
		// Throws ArrayIndexOutOfBoundsException when the type is not a valid index into gameTypes.
		return ctx.getResources().getStringArray(R.array.gameTypes)[type];
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public List<List<ScoreIncrement>> getScoreRows() {
		return scoreRows;
	}

	public static GameType create(int typeId) {
		return new GameType(typeId);
	}

	/**
	 * True for types 2, 5 and 6.
	 */
	public boolean isWinLoss() {
		return type == 2 || type == 5 || type == 6;
	}

	/**
	 * isBasic, isDefaultType and isClassic all test the same thing, type 0.
	 */
	public boolean isBasic() {
		return type == 0;
	}

	/**
	 * True for types 3 and 4.
	 */
	public boolean isCountdown() {
		return (type == 4 || type == 3);
	}

	public boolean isDefaultType() {
		return type == 0;
	}

	public boolean isClassic() {
		return type == 0;
	}

	/**
	 * Replaces the rows with a fresh two-row preset. Any value other than 1, 2 or 3, including 0,
	 * gives -10, -5, -1 and +1, +5, +10. No type in the constructor uses preset 1.
	 */
	public void resetRows(int defaultScoreType) {
		scoreRows = new ArrayList<List<ScoreIncrement>>();
		switch (defaultScoreType) {
		case 1:
			List<ScoreIncrement> buttonsRow1 = new ArrayList<ScoreIncrement>();
			buttonsRow1.add(new ScoreIncrement(this, -100));
			buttonsRow1.add(new ScoreIncrement(this, -20));
			buttonsRow1.add(new ScoreIncrement(this, -5));
			scoreRows.add(buttonsRow1);

			List<ScoreIncrement> buttonsRow2 = new ArrayList<ScoreIncrement>();
			buttonsRow2.add(new ScoreIncrement(this, 5));
			buttonsRow2.add(new ScoreIncrement(this, 20));
			buttonsRow2.add(new ScoreIncrement(this, 100));
			scoreRows.add(buttonsRow2);
			break;
		case 2:
			List<ScoreIncrement> buttonsRow3 = new ArrayList<ScoreIncrement>();
			buttonsRow3.add(new ScoreIncrement(this, -1));
			buttonsRow3.add(new ScoreIncrement(this, 1));
			scoreRows.add(buttonsRow3);

			List<ScoreIncrement> buttonsRow4 = new ArrayList<ScoreIncrement>();
			buttonsRow4.add(new ScoreIncrement(this, 5));
			buttonsRow4.add(new ScoreIncrement(this, 10));
			buttonsRow4.add(new ScoreIncrement(this, 20));
			scoreRows.add(buttonsRow4);
			break;
		case 3:
			List<ScoreIncrement> buttonsRow5 = new ArrayList<ScoreIncrement>();
			buttonsRow5.add(new ScoreIncrement(this, -1));
			buttonsRow5.add(new ScoreIncrement(this, 1));
			buttonsRow5.add(new ScoreIncrement(this, 5));
			scoreRows.add(buttonsRow5);

			List<ScoreIncrement> buttonsRow6 = new ArrayList<ScoreIncrement>();
			buttonsRow6.add(new ScoreIncrement(this, 10));
			buttonsRow6.add(new ScoreIncrement(this, 50));
			buttonsRow6.add(new ScoreIncrement(this, 100));
			scoreRows.add(buttonsRow6);
			break;
		default:
			List<ScoreIncrement> buttonsRow7 = new ArrayList<ScoreIncrement>();
			buttonsRow7.add(new ScoreIncrement(this, -10));
			buttonsRow7.add(new ScoreIncrement(this, -5));
			buttonsRow7.add(new ScoreIncrement(this, -1));
			scoreRows.add(buttonsRow7);

			List<ScoreIncrement> buttonsRow8 = new ArrayList<ScoreIncrement>();
			buttonsRow8.add(new ScoreIncrement(this, 1));
			buttonsRow8.add(new ScoreIncrement(this, 5));
			buttonsRow8.add(new ScoreIncrement(this, 10));
			scoreRows.add(buttonsRow8);
			break;
		}
	}
}

/*
 * One score button: a signed amount and the label shown for it.
 */
package fr.solsalia.android.keepscore;

public class ScoreIncrement {
	private int value;

	final GameType gameType;

	public ScoreIncrement(GameType gameType, int value) {
		this.gameType = gameType;
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getLabel() {
		// Positive values get a plus sign, so 5 gives "+5"; zero and negative values print as they
		// are, such as "0" or "-1".
		return value > 0 ? ("+" + value) : (value + "");
	}

}

/*
 * Pairs a player id with a total so that Game.getRanking can sort players by score in a TreeSet.
 */
package fr.solsalia.android.keepscore;

public class PlayerScore implements Comparable {

	@Override
	public int compareTo(Object another) {
		return compareByScore((PlayerScore) another);
	}

	private int playerId;
	private int score;
	final Game game;

	public PlayerScore(Game game, int player, int score) {
		this.game = game;
		this.playerId = player;
		this.score = score;
	}

	public Player getPlayer() {
		Player player = null;
		try {
			// A failed lookup is swallowed and yields null.
			player = PlayerRegistry.getInstance().getPlayer(playerId);
		} catch (Exception e) {

		}
		return player;
	}

	public Integer getScore() {
		return score;
	}

	/**
	 * Never returns 0, so two equal scores are both kept in a TreeSet instead of one being
	 * dropped. The higher score sorts after the lower one.
	 */
	public int compareByScore(PlayerScore another) {
		return this.getScore() > another.getScore() ? 1 : -1;
	}

}

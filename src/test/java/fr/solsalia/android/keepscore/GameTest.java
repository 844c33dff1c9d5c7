/*
 * Unit tests of the game model, run under Robolectric. Each test starts from a fresh process and
 * creates a game through the registry. It adds player ids and scores by round and player, then
 * checks totals, ranking order, how rounds grow, and the options and score buttons of each type.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
		// Runs before every test; the ids and counts asserted below assume the registries start
		// empty.
		AppRunner.newProcess();
	}

	@Test
	public void totalsCountRemovedPlayersScores() throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		game.addPlayer(1);
		game.addPlayer(2);
		game.addPlayer(3);
		game.setScore(0, 1, 5, false);
		game.setScore(0, 2, 3, false);
		game.addRound();
		game.setScore(1, 1, -2, false);
		game.setScore(1, 3, 4, false);
		// Player 3 is removed after scoring, yet its 4 points still count. Player 1 has 5-2=3,
		// player 2 has 3 and player 3 has 4, so the grand total is 10. Round 0 sums 5+3=8 and
		// round 1 sums -2+4=2.
		game.removePlayer(3);

		HashMap<Integer, Number> totals = game.getTotals();

		assertEquals(3, totals.get(1).intValue());
		assertEquals(3, totals.get(2).intValue());
		assertEquals(4, totals.get(3).intValue());
		assertEquals(10, game.getGrandTotal());
		assertEquals(8, game.getRoundTotal(0));
		assertEquals(2, game.getRoundTotal(1));
	}

	/**
	 * Joins every button label row by row, each label followed by a space and each row closed by
	 * "/ ". Two rows of three give a string such as "-10 -5 -1 / +1 +5 +10 / ".
	 */
	private static String labels(GameType type) {
		StringBuilder labels = new StringBuilder();
		for (List<ScoreIncrement> row : type.getScoreRows()) {
			for (ScoreIncrement button : row) {
				labels.append(button.getLabel()).append(' ');
			}
			labels.append("/ ");
		}
		return labels.toString();
	}

	/**
	 * fail raises an AssertionError, which is not an Exception, so the catch lets it through and
	 * the helper passes only when setScore throws.
	 */
	private static void assertRefused(Game game, int round, int player) {
		try {
			game.setScore(round, player, 1, true);
			fail("stored round " + round + " player " + player);
		} catch (Exception expected) {
			// refused
		}
	}

	@Test
	public void scoresNeedAKnownPlayerAndRoundAndTheLastCompleteRoundAddsOne() throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		game.addPlayer(1);
		game.addPlayer(2);

		// Player 3 was never added and round 1 does not exist yet, so both scores are refused.
		assertRefused(game, 0, 3);
		assertRefused(game, 1, 1);
		// The round count grows only once the last round is complete. A flagged score for player 1
		// alone keeps 1 round, player 2's unflagged score keeps 1, and player 2's flagged score
		// makes 2. After that, a score for round 1 or a rewrite of round 0 leaves 2.
		game.setScore(0, 1, 4, true);
		assertEquals(1, game.getRoundCount());
		game.setScore(0, 2, 4, false);
		assertEquals(1, game.getRoundCount());
		game.setScore(0, 2, 5, true);
		assertEquals(2, game.getRoundCount());
		game.setScore(1, 1, 1, true);
		game.setScore(0, 1, 1, true);
		assertEquals(2, game.getRoundCount());
	}

	@Test
	public void rankingOrdersByTotalAndKeepsTies() throws Exception {
		Game game = GameRegistry.getInstance().createGame();
		for (int player = 1; player <= 3; player++) {
			game.addPlayer(player);
		}
		game.setScore(0, 1, 5, false);
		game.setScore(0, 2, 9, false);
		game.setScore(0, 3, 5, false);

		List<PlayerScore> ranking = game.getRanking();
		assertEquals(3, ranking.size());
		// The order is descending by default, so the 9 comes first and a 5 comes last; both tied
		// 5s stay in the three-entry list.
		assertEquals(9, (int) ranking.get(0).getScore());
		assertEquals(5, (int) ranking.get(2).getScore());

		game.setAscending(true);
		assertEquals(5, (int) game.getRanking().get(0).getScore());
		// With rule id 4, isAscending stays true after setAscending(false), while rule id 2 makes
		// it report false.
		game.setRuleId(4);
		game.setAscending(false);
		assertTrue(game.isAscending());
		game.setRuleId(2);
		assertFalse(game.isAscending());
	}

	@Test
	public void optionsApplyToTheUniversalTypeOnly() {
		// For a new game, the total flag and custom total keep what was set, and its buttons run
		// from -100 to +100. After setRuleId(3), the same setters leave isTotalShown false and
		// getCustomTotal 0, while rule id 5 reports the total as shown.
		Game game = GameRegistry.getInstance().createGame();
		game.setTotalShown(true);
		game.setCustomTotal(1);
		assertTrue(game.isTotalShown());
		assertEquals(1, game.getCustomTotal());
		assertEquals("-100 -20 -5 / +5 +20 +100 / ", labels(game.getRules()));

		game.setRuleId(3);
		game.setTotalShown(true);
		game.setCustomTotal(2);
		assertFalse(game.isTotalShown());
		assertEquals(0, game.getCustomTotal());
		game.setRuleId(5);
		assertTrue(game.isTotalShown());
	}

	@Test
	public void eachTypeAndButtonSetGivesItsRows() {
		assertEquals("-10 -5 -1 / +1 +5 +10 / ", labels(GameType.create(0)));
		assertEquals("-1 +1 +5 / +10 +50 +160 / ", labels(GameType.create(1)));
		assertEquals("-1 +1 +5 / +10 +50 +100 / ", labels(GameType.create(4)));
		assertEquals("-1 +1 / +5 +10 +20 / ", labels(GameType.create(5)));
		assertEquals("-10 -5 -1 / +1 +5 +10 / ", labels(GameType.create(6)));
		// A zero increment's label carries no sign.
		assertEquals("0", new ScoreIncrement(null, 0).getLabel());

		// Across type ids 0 to 6, only 0 is basic, default and classic at once, only 3 and 4 count
		// down, and only 2, 5 and 6 are win/loss. Every type has a non-empty name.
		for (int type = 0; type < 7; type++) {
			GameType rules = GameType.create(type);
			assertEquals(type == 0, rules.isBasic() && rules.isDefaultType() && rules.isClassic());
			assertEquals(type == 3 || type == 4, rules.isCountdown());
			assertEquals(type == 2 || type == 5 || type == 6, rules.isWinLoss());
			assertFalse(rules.getName(AppRunner.context()).isEmpty());
		}
	}
}

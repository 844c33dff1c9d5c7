package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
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
		game.removePlayer(3);

		HashMap<Integer, Number> totals = game.getTotals();

		assertEquals(3, totals.get(1).intValue());
		assertEquals(3, totals.get(2).intValue());
		assertEquals(4, totals.get(3).intValue());
		assertEquals(10, game.getGrandTotal());
		assertEquals(8, game.getRoundTotal(0));
		assertEquals(2, game.getRoundTotal(1));
	}
}

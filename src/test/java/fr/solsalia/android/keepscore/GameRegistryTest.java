/*
 * Checks GameRegistry on registries emptied by AppRunner.newProcess before each test: which id a
 * new game gets after a removal, what copying a game keeps, and the order in which games are
 * listed.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRegistryTest {

	@Before
	public void setUp() {
		AppRunner.newProcess();
	}

	@Test
	public void idsAfterARemovalSkipTakenIds() {
		GameRegistry registry = GameRegistry.getInstance();
		registry.createGame();
		registry.createGame();
		registry.createGame();

		// Ids 0, 1 and 2 are taken; after removing 1, new games get 3 and then 4, so a freed id is
		// not handed out again.
		registry.removeGame(1);

		assertEquals(3, registry.createGame().getId());
		assertEquals(4, registry.createGame().getId());
	}

	@Test
	public void copyKeepsThePlayersButNotTheScores() throws Exception {
		Game source = GameRegistry.getInstance().createGame();
		source.addPlayer(PlayerRegistry.getInstance().addPlayer("Ann", null).getId());
		source.setScore(0, 0, 9, true);

		// The source took id 0, so the copy gets id 1; it keeps the player, has no score, and is
		// registered under its id.
		Game copy = GameRegistry.getInstance().copyGame(source);

		assertEquals(1, copy.getId());
		assertEquals("Ann", copy.getPlayerNames());
		assertNull(copy.getScore(0, 0));
		assertEquals(copy, GameRegistry.getInstance().getGame(1));
	}

	@Test
	public void gamesComeMostRecentlyChangedFirst() throws Exception {
		Game first = GameRegistry.getInstance().createGame();
		// The pauses give each change a distinct time, so the later addRound on the first game
		// makes it the most recently changed.
		Thread.sleep(5);
		Game second = GameRegistry.getInstance().createGame();
		Thread.sleep(5);
		first.addRound();

		List<Game> games = new ArrayList<Game>(GameRegistry.getInstance().getGames().values());

		assertEquals(first, games.get(0));
		assertEquals(second, games.get(1));
	}
}

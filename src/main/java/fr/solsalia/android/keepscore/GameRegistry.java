package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Manages the state of all games.
 *
 */
@SuppressLint("UseSparseArrays")
public class GameRegistry {
	/**
	 * Created lazily on first access; setInstance replaces it.
	 */
	private static GameRegistry instance;

	/**
	 * Insertion ordered, keyed by game id.
	 */
	private LinkedHashMap<Integer, Game> games;

	private GameRegistry() {
		games = new LinkedHashMap<Integer, Game>();
	}

	/**
	 * Sets the instance of the singleton
	 */
	public static void setInstance(GameRegistry registry) {
		instance = registry;
	}

	/**
	 * Return singleton, used to manage games
	 * 
	 * @return GameRegistry instance
	 */
	public static GameRegistry getInstance() {
		if (instance == null) {
			instance = new GameRegistry();
		}
		return instance;
	}

	private int countGames() {
		// size() is never negative, so this always equals the size.
		return games.size() > 0 ? games.size() : 0;
	}

	/**
	 * Returns the game associated to the specified id, if it exists
	 * 
	 * @throws Exception if no game has this id
	 */
	public Game getGame(int gameId) throws Exception {
		Game game = games.get(gameId);

		if (game != null) {
			return game;
		}
		else {
			// A missing id is signalled by an exception, never by null.
			throw new Exception();
		}
	}

	/**
	 * Returns the games, sorted by their natural order.
	 */
	public LinkedHashMap<Integer, Game> getGames() {
		// Returns a freshly sorted copy ordered by Game's compareTo; changing it does not affect
		// the registry.
		return (LinkedHashMap) sortByValue(games);
	}

	/**
	 * Creates a new, blank game and adds it to the registry
	 */
	public Game createGame() {
		// Starts at the game count and moves past taken ids. For example, with ids 0, 1 and 2,
		// removing 1 leaves a count of 2; since 2 is taken, the new id is 3.
		int id = countGames();
		// Skip ids still in use after a removal
		while (games.containsKey(id)) {
			id++;
		}
		Game game = new Game(id);
		games.put(id, game);
		return game;
	}

	/**
	 * Deletes the specified game
	 */
	public void removeGame(int gameId) {
		games.remove(gameId);
	}

	/**
	 * Creates a new game with the players of the source game
	 */
	public Game copyGame(Game source) {
		// Only players are carried over, by id; scores are not.
		Game target = createGame();

		for (Player sourcePlayer : source.getPlayers()) {
			target.addPlayer(Integer.valueOf(sourcePlayer.getId()));
		}

		return target;
	}

	public static <K extends Object, V extends Comparable<? super V>> Map<K, V> sortByValue(
			Map<K, V> map) {
		return sortByValue(map, new EntryValueComparator());
	}

	@SuppressWarnings("unchecked")
	public static <K extends Object, V extends Comparable<? super V>> Map<K, V> sortByValue(
			Map<K, V> map, Comparator comparator) {
		// Collections.sort is stable, so equal values keep their original map order.
		List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(
				map.entrySet());
		Collections.sort(list, comparator);

		Map<K, V> result = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> entry : list) {
			result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}
}

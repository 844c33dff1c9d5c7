/*
 * Holds one scorekeeping game: an ordered list of player ids and, for each round index, a map of
 * player id to score. Some display settings take effect only under certain rule types. Totals, the
 * grand total and the ranking are recomputed from the score maps on each call. Every mutating
 * method ends with touch(), which stamps lastModified. compareTo uses that stamp to order games
 * newest first.
 */
package fr.solsalia.android.keepscore;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Game implements Comparable {

	@Override
	public int compareTo(Object another) {
		return compareByDate((Game) another);
	}

	private Date lastModified;

	private Date created;

	// Identifiant de la partie
	private int id;

	private List<Integer> playerIds = new ArrayList<Integer>();

	/**
	 * The outer key is the round index, 0 to getRoundCount()-1 as assigned by addRound; the inner
	 * key is the player id. A player with no entry in a round counts as 0.
	 */
	private HashMap<Integer, HashMap<Integer, Number>> scores;

	private boolean ascending = false;

	private boolean totalShown = false;

	private int customTotal = 0;

	/**
	 * Boxed and may be null; getRuleId and getRules replace null with 0.
	 */
	private Integer ruleId = 0;

	/**
	 * Not serialized; getRules rebuilds it from ruleId on first use, and setRuleId replaces it.
	 */
	private transient GameType rules;

	/**
	 * A new game starts with an empty round 0, and lastModified is set at creation.
	 */
	public Game(int id) {
		this.scores = new HashMap<Integer, HashMap<Integer, Number>>();
		this.id = id;
		long time = System.currentTimeMillis();
		this.created = new Date(time);
		// Initialize with one row
		addRound();
		touch();
	}

	public Date getLastModified() {
		return lastModified;
	}

	public int getId() {
		return id;
	}

	public int getPlayerCount() {
		return playerIds.size();
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Integer playerId : playerIds) {
			try {
				players.add(PlayerRegistry.getInstance().getPlayer(playerId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return players;
	}

	public String getPlayerNames() {
		List<Player> players = this.getPlayers();
		String result;
		if (players.size() == 0) {
			result = "-";
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < players.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(players.get(i));
			}
			result = sb.toString();
		}
		return result;
	}

	public boolean hasPlayer(Integer id) {
		return this.playerIds.contains(id);
	}

	public int getRoundCount() {
		return scores.size();
	}

	/**
	 * Sums every score stored for the round, including ids no longer in the player list; round
	 * must be an existing index.
	 */
	public int getRoundTotal(int round) {
		HashMap<Integer, Number> scores = this.scores.get(round);
		int result = 0;
		for (Map.Entry<Integer, Number> score : scores.entrySet()) {
			result = result + this.getScoreValue(scores, score.getKey());

		}
		return result;
	}

	/**
	 * A missing entry, or a value toInteger cannot convert, counts as 0.
	 */
	private int getScoreValue(HashMap<Integer, Number> scores, int playerId) {
		int result = 0;
		Number value = scores.get(playerId);
		if (value != null) {
			Integer score = MainApplication.toInteger(value);
			if (score != null) {
				result = score;
			}
		}
		return result;
	}

	/**
	 * Each current player starts at 0, then each round adds its entries. For example, with players
	 * 1 and 2 and rounds {1:5} and {1:3, 2:4}, the result is {1:8, 2:4}. Ids found only in round
	 * maps also get a total.
	 */
	public HashMap<Integer, Number> getTotals() {
		HashMap<Integer, Number> totals = new HashMap<Integer, Number>();
		for (Integer player : playerIds) {
			totals.put(player, 0);
		}
		for (Map.Entry<Integer, HashMap<Integer, Number>> round : scores.entrySet()) {
			HashMap<Integer, Number> roundScores = round.getValue();
			for (Integer player : roundScores.keySet()) {
				totals.put(player, this.getScoreValue(roundScores, player) + this.getScoreValue(totals, player));
			}
		}
		return totals;
	}

	public int getGrandTotal() {
		int total = 0;
		for (Map.Entry<Integer, HashMap<Integer, Number>> round : scores.entrySet()) {
			HashMap<Integer, Number> roundScores = round.getValue();
			for (Integer player : roundScores.keySet()) {
				total = total + this.getScoreValue(roundScores, player);
			}
		}
		return total;
	}

	public void setAscending(boolean ascending) {
		if (getRules().isDefaultType()) {
			this.ascending = ascending;
		}
	}

	/**
	 * Under the default rule type the stored flag decides; under any other type, countdown games
	 * rank ascending.
	 */
	public boolean isAscending() {
		if (getRules().isDefaultType()) {
			return this.ascending;
		} else {
			return this.getRules().isCountdown();
		}
	}

	/**
	 * The TreeSet holds scores in ascending order. It is walked forward for ascending games and
	 * backward otherwise, so the leader comes first. For example, totals 8 and 4 give [4, 8]
	 * ascending and [8, 4] descending.
	 */
	public List<PlayerScore> getRanking() {

		TreeSet<PlayerScore> scores = new TreeSet<PlayerScore>();

		for (Map.Entry<Integer, Number> score : this.getTotals().entrySet()) {
			int player = score.getKey();
			Integer value = MainApplication.toInteger(score.getValue());
			if (value == null) {
				value = 0;
			}
			scores.add(new PlayerScore(this, player, value));
		}

		List<PlayerScore> ranking = new ArrayList<PlayerScore>();
		Iterator<PlayerScore> iterator;

		if (isAscending()) {
			iterator = scores.iterator();
		} else {
			iterator = scores.descendingIterator();
		}

		while (iterator.hasNext()) {
			ranking.add(iterator.next());
		}

		return ranking;
	}

	/**
	 * Returns null when the player has no score in that round; the round must exist.
	 */
	public Number getScore(int round, int playerId) {
		Number result = this.scores.get(round).get(playerId);
		return MainApplication.toInteger(result);
	}

	public void addPlayer(Integer playerId) {
		if (!playerIds.contains(playerId)) {
			this.playerIds.add(playerId);
			touch();
		}
	}

	public void removePlayer(Integer playerId) {
		// The Integer argument selects List.remove(Object), so this removes by id, not by
		// position. Scores already recorded stay in the rounds and still count in the totals.
		this.playerIds.remove(playerId);
		touch();
	}

	public void swapPlayers(int firstIndex, int secondIndex) {
		Log.d("KS", "Switch: " + firstIndex + " -> " + secondIndex);
		Log.d("KS", "Before: " + Arrays.toString(playerIds.toArray()));
		// set returns the old value at firstIndex, which is then written to secondIndex; both
		// indices must be inside the player list.
		Integer x = playerIds.set(firstIndex, playerIds.get(secondIndex));
		playerIds.set(secondIndex, x);
		Log.d("KS", "After: " + Arrays.toString(playerIds.toArray()));

		touch();
	}

	public void addRound() {
		// The new round key equals the current round count, so keys stay 0 to n-1.
		this.scores.put(scores.size(), new HashMap<Integer, Number>());
		touch();
	}

	/**
	 * Throws for an unknown player or round. With autoAdd, a new round is added once the last
	 * round holds at least as many entries as there are players. For example, with 3 players and 3
	 * rounds, the third score entered in round 2 creates round 3.
	 */
	public void setScore(int round, int playerId, int value, boolean autoAdd) throws Exception {
		if (!playerIds.contains(playerId)) {
			throw new Exception("unknown player");
		} else if (!scores.containsKey(round)) {
			throw new Exception("unknown round");
		}
		scores.get(round).put(playerId, value);
		// Add one row if required (and activated)
		if (autoAdd && round == this.scores.size() - 1 && this.scores.get(round).size() >= playerIds.size()) {
			addRound();
		}
		touch();
	}

	private void touch() {
		long time = System.currentTimeMillis();
		this.lastModified = new Date(time);
	}

	public int getRuleId() {
		if (ruleId == null) {
			ruleId = 0;
		}
		return ruleId;
	}

	/**
	 * Also rebuilds the rules object immediately, so getRules reflects the new id.
	 */
	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
		this.rules = GameType.create(ruleId);
	}

	public GameType getRules() {
		if (ruleId == null) {
			ruleId = 0;
		}
		if (this.rules == null) {
			this.rules = GameType.create(this.ruleId);
		}
		return this.rules;
	}

	public boolean isTotalShown() {
		// Basic rules use the stored flag; other rules show totals only for win/loss types.
		if (getRules().isBasic()) {
			return this.totalShown;
		} else {
			return getRules().isWinLoss();
		}
	}

	public void setTotalShown(boolean totalShown) {
		if (getRules().isBasic()) {
			this.totalShown = totalShown;
		}
	}

	public int getCustomTotal() {
		if (getRules().isClassic()) {
			return customTotal;
		} else {
			return 0;
		}
	}

	/**
	 * Ignored unless the rules are classic; in that case the rules object is also reset with the
	 * new total.
	 */
	public void setCustomTotal(int customTotal) {
		if (getRules().isClassic()) {
			this.customTotal = customTotal;
			getRules().resetRows(customTotal);
		}
	}

	/**
	 * The arguments are compared in reverse order so that the more recent lastModified sorts
	 * first.
	 */
	public int compareByDate(Game another) {
		return another.getLastModified().compareTo(this.getLastModified());
	}

}

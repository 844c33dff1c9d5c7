/*
 * Process-wide registry of players keyed by integer id, reached through a lazily created singleton
 * that setInstance can replace. Trimmed names are kept unique ignoring case: addPlayer creates a
 * player, attaches a contact to an existing player with the same name, or throws. getPlayers
 * returns the map that GameRegistry.sortByValue produces from the internal map.
 */
package fr.solsalia.android.keepscore;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * Silences the lint advice to use SparseArray for the Integer-keyed map.
 */
@SuppressLint("UseSparseArrays")
public class PlayerRegistry {
	private static PlayerRegistry instance;
	private HashMap<Integer, Player> players = new HashMap<Integer, Player>();
	
	private PlayerRegistry() {	
	}
	
	public static void setInstance(PlayerRegistry playerRegistry) {
		PlayerRegistry.instance = playerRegistry;
	}
	
	public static PlayerRegistry getInstance() {
		if (null == PlayerRegistry.instance) {
			instance = new PlayerRegistry();
		}
		
		return instance;
	}
	
	private int nextId() {
		// The next id is the current count; for example, ids 0, 1 and 2 give 3. Ids stay distinct
		// because this class only ever adds entries.
		return this.players.size() > 0 ? this.players.size() : 0;
	}
	
	public boolean hasPlayerNamed(String name) {
		boolean result = false;
		String normalizedName = Player.normalizeName(name);
		for (Map.Entry<Integer, Player> entry : this.players.entrySet()) {
			// Compared ignoring case against the trimmed query, so "Ann" and " ann " clash.
			if (entry.getValue().getName().equalsIgnoreCase(normalizedName)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean hasContact(Contact c) {
		boolean result = false;
		for (Map.Entry<Integer, Player> entry : this.players.entrySet()) {
			Contact contact = entry.getValue().getContact();
			// Players that have no contact never match.
			if (contact != null && contact.equals(c)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public Player getPlayer(int id) throws Exception {
		Player p = this.players.get(id);
		if (null == p) {
			// An unknown id throws a plain Exception with no message.
			throw new Exception();
		}
		
		return p;
	}
	
	public int size() {
		return this.players.size();
	}
	
	public Map<Integer, Player> getPlayers() {
		return GameRegistry.sortByValue(this.players);
	}	
	
	public Player addPlayer(String name, Contact c) throws Exception {
		String normalizedName = Player.normalizeName(name);
		if (this.hasPlayerNamed(normalizedName)) {
			// A duplicate name is rejected when no contact is given or when that contact already
			// belongs to some player.
			if (null == c || this.hasContact(c)) {
				throw new Exception();
			} else {
				// if the player has a name similar to the name we want to add
				// we assume this is the same player
				// but we will not further validate it
				for (Map.Entry<Integer, Player> entry : this.players.entrySet()) {
					// The first player with the same name, ignoring case, receives the contact and
					// is returned; its stored name stays unchanged.
					if (entry.getValue().getName().equalsIgnoreCase(normalizedName)) {
						entry.getValue().setContact(c);
						return entry.getValue();
					}
				}
				throw new Exception();
			}
		}
		int id = this.nextId();
		// The player is stored under its trimmed name.
		Player p = new Player(id, normalizedName, c);
		this.players.put(id, p);
		
		return p;
	}
}

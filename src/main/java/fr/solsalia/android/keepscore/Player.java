/*
 * Player record holding an id, a trimmed name and an optional linked contact; players sort by
 * name, ignoring case.
 */
package fr.solsalia.android.keepscore;

public class Player implements Comparable<Object> {
	private int id;
	private String name;
	private Contact contact;

	@Override
	public int compareTo(Object another) {
		// The argument is cast to Player, so comparing with any other type throws
		// ClassCastException.
		return this.compareByName((Player)another);
	}
	
	public Player(int id, String name, Contact c) {
		this.id = id;
		this.name = Player.normalizeName(name);		
		this.contact = c;
	}
	
	public int getId() {
		return this.id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Contact getContact() {
		return this.contact;
	}
	
	public void setContact(Contact c) {
		this.contact = c;
	}
	
	public void setName(String name) {
		// Stores the name as given, without the trimming that the constructor applies.
		this.name = name;
	}
	
	static public String normalizeName(String name) {
		// Trimming is the only normalization; a null name throws NullPointerException.
		return name.trim();
	}
	
	public int compareByName(Player p) {
		return this.getName().compareToIgnoreCase(p.getName());
	}
	
	@Override
	public String toString() {
		return this.getName();
	}	
}

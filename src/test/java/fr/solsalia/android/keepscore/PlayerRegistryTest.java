/*
 * Tests of the player registry singleton, taken after a fresh process. Names are stored trimmed
 * and compared ignoring case, and a contact can be attached once to an existing player of the same
 * name. Unknown ids are refused, and the players map iterates in name order.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerRegistryTest {

	private PlayerRegistry registry;

	@Before
	public void setUp() {
		AppRunner.newProcess();
		registry = PlayerRegistry.getInstance();
	}

	/**
	 * Because fail throws an AssertionError rather than an Exception, only a throwing addPlayer
	 * lets this helper pass.
	 */
	private void assertRefused(String name, Contact contact) {
		try {
			registry.addPlayer(name, contact);
			fail("added " + name);
		} catch (Exception expected) {
			// refused
		}
	}

	@Test
	public void namesMatchTrimmedAndIgnoringCase() throws Exception {
		registry.addPlayer(" Bob ", null);

		assertEquals("Bob", registry.getPlayer(0).getName());
		assertTrue(registry.hasPlayerNamed("bOB  "));
		assertFalse(registry.hasPlayerNamed("Bo"));
	}

	@Test
	public void aContactLinksToTheSameNamedPlayerOnce() throws Exception {
		Player bob = registry.addPlayer("Bob", null);
		Contact contact = new Contact(7, "bob", "key7");

		// Adding a case-different name with a contact returns the existing player and attaches the
		// contact. Adding that name again, with or without a contact, throws and leaves one
		// player.
		assertSame(bob, registry.addPlayer("BOB", contact));
		assertSame(contact, bob.getContact());
		assertEquals(1, registry.size());

		assertRefused("Bob", null);
		assertRefused("bob", new Contact(7, "bob", "key7"));
		assertEquals(1, registry.size());
	}

	@Test
	public void anUnknownIdIsRefused() {
		try {
			registry.getPlayer(3);
			fail();
		} catch (Exception expected) {
			// no such player
		}
	}

	@Test
	public void playersComeOrderedByName() throws Exception {
		registry.addPlayer("carl", null);
		registry.addPlayer("Anna", null);
		registry.addPlayer("bea", null);

		// Ids follow insertion (carl 0, Anna 1, bea 2), but keys iterate by name ignoring case
		// (Anna, bea, carl), which gives 1, 2, 0.
		assertArrayEquals(new Integer[] {1, 2, 0}, registry.getPlayers().keySet().toArray(new Integer[0]));
	}
}

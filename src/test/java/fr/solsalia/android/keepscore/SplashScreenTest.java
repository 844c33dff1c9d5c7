/*
 * Robolectric tests of how the splash screen loads saved data and hands over to the home screen,
 * each starting from AppRunner.newProcess. The first test seeds the default shared preferences,
 * starts a splash and checks that it finishes and that the registries and the home list hold the
 * seeded player and game. The second test holds the main looper's queue so splash threads stall
 * after loading. Meanwhile one splash is left and another recreated; the test then releases the
 * threads and checks that the recreated splash starts home exactly once.
 */
package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void setUp() {
		AppRunner.newProcess();
	}

	@Test
	public void splashLoadsSavedDataThenOpensHome() throws Exception {
		// commit writes synchronously, so the splash reads both keys; player 0 is Ann, and game 4
		// holds score 7 under keys 0 and 0, read back below as getScore(0, 0).
		PreferenceManager.getDefaultSharedPreferences(AppRunner.context()).edit()
				.putString("playerManager", "{\"players\":{\"0\":{\"id\":0,\"name\":\"Ann\"}}}")
				.putString("gameManager", "{\"games\":{\"4\":{\"id\":4,\"playerIds\":[0],\"scores\":{\"0\":{\"0\":7}},\"ruleId\":0}}}")
				.commit();

		SplashScreenActivity_ splash = AppRunner.startSplash();

		assertTrue(splash.isFinishing());
		HomeActivity_ home = AppRunner.open(splash, HomeActivity_.class);
		assertEquals("Ann", PlayerRegistry.getInstance().getPlayer(0).getName());
		assertEquals(7, GameRegistry.getInstance().getGame(4).getScore(0, 0));
		assertEquals(1, home.gamesList.getAdapter().getCount());
	}

	/** Splash threads that have loaded the data and wait for the main queue to post it. */
	private static List<Thread> waitingSplashThreads() {
		List<Thread> threads = new ArrayList<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// The stack is matched on the base class's run method, since the generated
			// SplashScreenActivity_ frame would not show that name.
			if (thread.getKey().getState() == Thread.State.BLOCKED
					&& Arrays.toString(thread.getValue()).contains("SplashScreenActivity.run(")) {
				threads.add(thread.getKey());
			}
		}
		return threads;
	}

	@Test
	public void splashLeftOrRotatedBeforeTheDataIsLoadedOpensHomeOnlyFromTheLiveOne() throws Exception {
		ActivityController<SplashScreenActivity_> rotated;
		List<Thread> threads;
		// While the test holds the main queue, no splash thread can post that the data is loaded.
		synchronized (Looper.getMainLooper().getQueue()) {
			Robolectric.buildActivity(SplashScreenActivity_.class, AppRunner.launcher()).setup().get().onBackPressed();
			// Recreating adds a third splash instance, after the left one and the rotated
			// original, hence the wait for three threads below.
			rotated = Robolectric.buildActivity(SplashScreenActivity_.class, AppRunner.launcher()).setup().recreate();
			// Polls every 10 ms; if fewer than three threads ever block, this loop does not end.
			do {
				Thread.sleep(10);
				threads = waitingSplashThreads();
			} while (threads.size() < 3);
		}
		// Joining after the lock is released lets every thread post its result before the looper
		// runs.
		for (Thread thread : threads) {
			thread.join();
		}
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(rotated.get().isFinishing());
		assertEquals(HomeActivity_.class.getName(), shadowOf(rotated.get()).getNextStartedActivity().getComponent().getClassName());
		// A second null read shows home was started only once from the live splash.
		assertNull(shadowOf(rotated.get()).getNextStartedActivity());
	}
}

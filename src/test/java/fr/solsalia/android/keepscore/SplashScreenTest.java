package fr.solsalia.android.keepscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void setUp() {
		AppRunner.newProcess();
	}

	@Test
	public void splashLoadsSavedDataThenOpensHome() throws Exception {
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
}

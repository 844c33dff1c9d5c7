package fr.solsalia.android.keepscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.android.providers.contacts.ContactsProvider;
import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does: the contacts stand-in registered, the launcher intent, the
 * splash screen's own thread, then the screen it opens. Registries start empty, as in a new
 * process.
 */
final class AppRunner {

	private AppRunner() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static ContactsProvider newProcess() {
		GameRegistry.setInstance(null);
		PlayerRegistry.setInstance(null);
		ReflectionHelpers.setField(context(), "initialized", false);
		ValueAnimator.clearAllAnimations();
		return Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
	}

	/** The intent the launcher starts the app with. */
	static Intent launcher() {
		return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
	}

	/** The launcher activity, once its thread has loaded the data and it has opened the next screen. */
	static SplashScreenActivity_ startSplash() throws InterruptedException {
		SplashScreenActivity_ splash = Robolectric.buildActivity(SplashScreenActivity_.class, launcher()).setup().get();
		for (int i = 0; i < 500 && !splash.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return splash;
	}

	static HomeActivity_ launch() throws InterruptedException {
		return open(startSplash(), HomeActivity_.class);
	}

	/** Builds the activity that {@code from} started last, checking that it is of the given class. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Types into a name field until one contact is suggested, then picks it. */
	static void pickSuggestion(AutoCompleteTextView field, String typed) throws InterruptedException {
		field.setText(typed);
		for (int i = 0; i < 300 && field.getAdapter().getCount() != 1; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (field.getAdapter().getCount() != 1) {
			throw new AssertionError("expected one suggestion for " + typed + ", got " + field.getAdapter().getCount());
		}
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

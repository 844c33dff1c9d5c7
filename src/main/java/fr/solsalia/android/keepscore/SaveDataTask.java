package fr.solsalia.android.keepscore;

import org.androidannotations.api.BackgroundExecutor;

class SaveDataTask extends BackgroundExecutor.Task {
	final MainApplication_ app;

	SaveDataTask(MainApplication_ app, String name, int delay, String group) {
		super(name, delay, group);
		this.app = app;
	}

	@Override
	public void execute()
	{
		// Writes the data; any failure is passed to the default uncaught exception handler as if
		// thrown on this thread.
		try {
			app.superSaveData();
		} catch (Throwable t) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}
}

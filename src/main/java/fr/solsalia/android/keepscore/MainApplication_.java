/*
 * Subclass that creates the preference holder before the base onCreate runs and keeps itself in a
 * static field. saveData hands the write to a background task, and superSaveData reaches the base
 * implementation that this class overrides.
 */
package fr.solsalia.android.keepscore;

import org.androidannotations.api.BackgroundExecutor;

public final class MainApplication_
    extends MainApplication
{

    private static MainApplication instance;

    public MainApplication_() {
    }

    public void onCreate() {
        instance = this;
        initStorage();
        super.onCreate();
    }

    private void initStorage() {
        storage = new AppPreferences_(this);
    }

    public void saveData() {
        // Saving runs in the background
        BackgroundExecutor.execute(new SaveDataTask(this, "", 0, ""));
    }

    void superSaveData() {
        super.saveData();
    }
}

/*
 * Application that loads the saved players and games from preferences into their registries once,
 * writes them back as JSON, formats dates relative to now, and offers static helpers for dialogs,
 * toasts, debug logging and pixel sizes. storage is a static preference holder that nothing here
 * assigns, so it must be set before initialize or saveData runs. A flag guards initialize, so
 * later calls from activities do nothing.
 */
package fr.solsalia.android.keepscore;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.ocpsoft.pretty.time.PrettyTime;

import java.util.Date;

public class MainApplication extends Application {
    private PrettyTime prettyTime;
    public static String debugTag = "KeepScoreDebug";
    /**
     * Set only at the end of initialize. If a step throws before that, the flag stays false and
     * the next call runs the whole import again.
     */
    private boolean initialized;

    static AppPreferences_ storage;

    @Override
    public void onCreate() {
        super.onCreate();
        // The call below runs only in non-debug builds, as decided by the debug boolean resource.
        if (!getResources().getBoolean(R.bool.debug)) {
            com.a.a.d.a(this);
        }
    }

    public void initialize() {
        if (!initialized) {
            // An empty stored string means no saved players, and the registry keeps its current
            // instance. A parse failure here is not caught, unlike the games import below.
            String players = storage.getPlayerManager().getOr("");
            if (!players.equalsIgnoreCase("")) {
                PlayerRegistry.setInstance(JsonUtils.fromJson(players, PlayerRegistry.class));
            }

            String games = storage.getGameManager().getOr("");
            if (!games.equalsIgnoreCase("")) {
                // A games JSON that fails to parse is logged in debug builds and skipped, and the
                // existing game registry stays in place.
                try {
                    GameRegistry.setInstance(JsonUtils.fromJson(games, GameRegistry.class));
                } catch(Exception ex) {
                    logDebug(this, "Can't import existing games");
                }
            }

            // The locale comes from the configuration at the first initialize. formatDate needs
            // initialize to have run, because prettyTime is created only here.
            prettyTime = new PrettyTime();
            prettyTime.setLocale(getResources().getConfiguration().locale);

            if (getResources().getBoolean(R.bool.debug)) {
                GoogleAnalytics.getInstance(this).setDebug(true);
            }

            initialized = true;
        }
    }

    /**
     * Games are written before players, and each registry is serialized whole into its own
     * preference.
     */
    public void saveData() {
        storage.getGameManager().put(JsonUtils.toJson(GameRegistry.getInstance()));
        storage.getPlayerManager().put(JsonUtils.toJson(PlayerRegistry.getInstance()));
    }

    public String formatDate(Date date) {
        return prettyTime.format(date);
    }

    public static void showDialog(Context c, String title, String content) {
        // Create custom dialog object
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_text);
        // Set dialog title
        ((TextView)dialog.findViewById(R.id.title)).setText(title);

        TextView tvContent = (TextView)dialog.findViewById(R.id.content);
        tvContent.setText(content);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // content into tappable links.
        Linkify.addLinks(tvContent, Linkify.ALL);

        // Close button
        Button declineButton = (Button)dialog.findViewById(R.id.positiveButton);
        declineButton.setText(c.getString(R.string.btnClose));
        declineButton.setOnClickListener(new DialogCancelListener(dialog));

        dialog.show();
    }    

    /**
     * Logs only when the debug boolean resource is true, so release builds print nothing through
     * this method.
     */
    public static void logDebug(Context c, String message) {
        if (c.getResources().getBoolean(R.bool.debug)) {
            Log.d(debugTag, message);
        }
    }

    public static void showToast(Context c, String content) {
        Toast toast = Toast.makeText(c, content, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Null stays null instead of throwing. A non-null value is truncated by intValue, for example
     * 3.9 gives 3.
     */
    public static Integer toInteger(Number x) { return x == null ? null : x.intValue(); }


    public int getPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * Multiplies by the display density and truncates. For example, 10 dp at density 1.5 gives 15
     * px, and 3 dp at 1.5 gives 4 (4.5 truncated).
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
    
}

/*
 * Helpers shared by the popup code: a dp-to-pixel conversion, a check that an activity is neither
 * finishing nor destroyed, and two values kept in the private "popup" SharedPreferences file.
 * Those values are a first-launch flag, which reads true until set, and the next time the popup
 * may show, which reads 0 until set.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PopupUtil {

    public static int dp(Context context, int dp) {
        // Multiplies by screen density and rounds: at xhdpi, density 2.0, 300 dp gives 600 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isActivityActive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFirstLaunch(Context context) {
        return preferences(context).getBoolean("firstLaunch", true);
    }

    public static void setFirstLaunch(boolean firstLaunch, Context context) {
        // apply() writes to disk asynchronously, but the next read in this process already sees
        // the new value.
        preferences(context).edit().putBoolean("firstLaunch", firstLaunch).apply();
    }

    public static long getNextShowTime(Context context) {
        // The test stores 0 here to let the popup show again.
        return preferences(context).getLong("nextShowTime", 0);
    }

    public static void setNextShowTime(long nextShowTime, Context context) {
        preferences(context).edit().putLong("nextShowTime", nextShowTime).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("popup", Context.MODE_PRIVATE);
    }
}

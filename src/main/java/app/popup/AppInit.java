/*
 * Runs a PopupFetcher for the activity on a new background thread.
 */
package app.popup;

import android.app.Activity;

public class AppInit {

    public static void init(Activity activity) {
        new Thread(new PopupFetcher(activity)).start();
    }
}

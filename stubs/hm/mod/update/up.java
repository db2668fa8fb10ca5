// Stand-in for the update checker.
package hm.mod.update;

import android.app.Activity;

public class up {

    public static void process(Activity activity) {
    }
}

/*
 * Runs off the UI thread to fetch popup settings from a server, sending the package name, version
 * name and version code as query parameters. The response body is parsed as JSON, and when
 * hasNewVersion is false the banner fields are read with defaults. Whether a popup is posted to
 * the Activity's UI thread depends on two values kept in PopupUtil: the first-launch flag and the
 * next allowed show time in milliseconds. Any failure along the way is logged and nothing is
 * shown.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class PopupFetcher implements Runnable{

    private final Context context;

    public PopupFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String packageName = this.context.getPackageName();
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
            // The server base can be overridden through the popup.server system property; the rest
            // of the path and the query are fixed.
            String address = System.getProperty("popup.server", "https://popup.service.example") + "/202307/api/open_screen.php?packageName="+packageName+"&versionName="+packageInfo.versionName+"&versionCode="+packageInfo.versionCode;
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(60000);
            conn.setRequestMethod("GET");
            // Lines are joined without separators, which is harmless for JSON because line breaks
            // are only whitespace.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            bufferedReader.close();
            JSONObject jsonObject = new JSONObject(result.toString());
            boolean hasNewVersion = jsonObject.optBoolean("hasNewVersion", false);

            // When the server reports a new version, no popup is scheduled at all.
            if (!hasNewVersion) {
                String url = jsonObject.optString("bannerUrl");
                // optInt yields 0 for a missing size, and that 0 dp is passed straight to the
                // dialog.
                int bannerWidth = jsonObject.optInt("bannerWidth");
                int bannerHeight = jsonObject.optInt("bannerHeight");
                String link = jsonObject.optString("url");
                boolean cancelEnable = jsonObject.optBoolean("canClose", true);
                boolean showOnFirstLaunch = jsonObject.optBoolean("firstShow", true);
                // The interval is added to currentTimeMillis, so it is in milliseconds: 3600000
                // delays the next popup by one hour, and the default of 1 lets the next launch
                // show again almost at once.
                long intervalTime = jsonObject.optLong("intervalTime", 1L);
                // On first launch the server decides whether to show; afterwards only once the interval has passed
                if(PopupUtil.isFirstLaunch(context)){
                    if (showOnFirstLaunch) {
                        ((Activity) context).runOnUiThread(new PopupRunnable(context, url, link, cancelEnable,bannerWidth,bannerHeight));
                        PopupUtil.setNextShowTime(System.currentTimeMillis() + intervalTime, context);
                    } else {
                        // When the server disables the first-launch popup, the flag is cleared
                        // without setting a next show time.
                        PopupUtil.setFirstLaunch(false, context);
                    }
                }else{
                    // The comparison is strict, so a popup shows only once the stored time has
                    // been passed.
                    if (System.currentTimeMillis() > PopupUtil.getNextShowTime(context)) {
                        ((Activity) context).runOnUiThread(new PopupRunnable(context, url, link, cancelEnable,bannerWidth,bannerHeight));
                        PopupUtil.setNextShowTime(System.currentTimeMillis() + intervalTime, context);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("wjjj", " ?ee: " + e.getMessage());
        }
    }
}

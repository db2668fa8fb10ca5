/*
 * Robolectric tests at xhdpi that use a local HTTP stub serving the popup files from stubs/popup,
 * which is started before and stopped after each test. The first test runs MainActivity through
 * setup and destroy. It checks that a native ad factory is registered as "NativeAdmobFactory" and
 * removed on destroy, that a popup dialog appears with its downloaded image, and that tapping the
 * image opens the link and closes the dialog. The second drives PopupFetcher directly to check the
 * first-launch and next-show-time rules.
 */
package com.h2.dynamic_app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.popup.PopupFetcher;
import app.popup.PopupUtil;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;
import popup.PopupServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MainActivityTest {

    private HttpServer server;

    @Before
    public void startPopupService() throws Exception {
        server = PopupServer.start(Paths.get("stubs/popup"));
    }

    @After
    public void stopPopupService() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void startShowsBannerAndRegistersNativeAdFactory() throws Exception {
        var controller = Robolectric.buildActivity(MainActivity.class).setup();

        TextView headline = (TextView) ((ViewGroup) GoogleMobileAdsPlugin.nativeAdFactories.get("NativeAdmobFactory")
                .createNativeAd(new NativeAd("Wallpapers"), null)).getChildAt(0);
        assertEquals("Wallpapers", headline.getText().toString());

        // The dialog appears asynchronously, so the test polls rather than idling the looper once.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The first child of content is the popup's root layout, and its first child is the banner
        // image.
        ImageView banner = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        idleUntil(() -> banner.getDrawable() != null);
        // The decoded bitmap is 300 px wide, while the view is 600 px wide, which is 300 dp at
        // xhdpi density 2.
        assertEquals(300, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
        assertEquals(600, banner.getLayoutParams().width);

        banner.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/promo", intent.getDataString());
        assertFalse(dialog.isShowing());
        // With checkActivities(true), starting an intent that no activity resolves throws. The
        // second click therefore passes only if the handler copes with that or starts nothing.
        shadowOf(controller.get().getApplication()).checkActivities(true);
        banner.performClick();

        controller.destroy();
        // This passes only if destroying the activity removes the factory from the shared static
        // map.
        assertTrue(GoogleMobileAdsPlugin.nativeAdFactories.isEmpty());
    }

    @Test
    public void bannerShowsOnFirstLaunchThenOnlyAfterNextShowTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // run() is called on the test thread instead of through AppInit's thread, so the dialog is
        // checked right away.
        new PopupFetcher(activity).run();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        // On the second run, first launch is over and the next show time is not yet reached, so no
        // new dialog appears.
        new PopupFetcher(activity).run();
        assertSame(first, ShadowDialog.getLatestDialog());

        PopupUtil.setNextShowTime(0, activity);
        new PopupFetcher(activity).run();
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 s in all. It idles the main looper each
     * time so posted work runs, then fails if the condition is still false.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}

// Stand-in for the google_mobile_ads Flutter plugin.
package io.flutter.plugins.googlemobileads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class GoogleMobileAdsPlugin {

    public interface NativeAdFactory {
        NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions);
    }

    public static final Map<String, NativeAdFactory> nativeAdFactories = new HashMap<>();

    /**
     * Ignores the engine and keeps one static map for all, unlike the plugin, which keeps
     * factories per engine.
     */
    public static void registerNativeAdFactory(FlutterEngine engine, String factoryId, NativeAdFactory factory) {
        nativeAdFactories.put(factoryId, factory);
    }

    public static void unregisterNativeAdFactory(FlutterEngine engine, String factoryId) {
        nativeAdFactories.remove(factoryId);
    }
}

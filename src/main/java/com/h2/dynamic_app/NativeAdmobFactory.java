/*
 * Builds the view for a native ad. It is a NativeAdView holding only a one-line text view with the
 * ad's headline, which is registered as the headline asset before the ad is bound. customOptions
 * is ignored.
 */
package com.h2.dynamic_app;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;

public class NativeAdmobFactory implements GoogleMobileAdsPlugin.NativeAdFactory {

    private final LayoutInflater layoutInflater;

    public NativeAdmobFactory(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    @Override
    public NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions) {
        NativeAdView adView = new NativeAdView(layoutInflater.getContext());
        // With attachToRoot false, inflate returns the TextView itself, so the cast holds. adView
        // is still passed so that the layout params suit its parent type.
        TextView headlineView = (TextView) layoutInflater.inflate(android.R.layout.simple_list_item_1, adView, false);
        headlineView.setText(nativeAd.getHeadline());
        adView.addView(headlineView);
        adView.setHeadlineView(headlineView);
        // Binding comes last so the headline view is already registered when the ad is set.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}

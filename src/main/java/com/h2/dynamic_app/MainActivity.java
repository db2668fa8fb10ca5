/*
 * Flutter host activity that takes its engine from AudioServicePlugin instead of creating one. It
 * adds the Google Mobile Ads plugin and registers a native ad factory under an ID, then removes
 * that factory when the engine is cleaned up. In onCreate, up.process and AppInit.init run before
 * super.onCreate, and UnityPlayerNative.Init runs after it.
 */
package com.h2.dynamic_app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.unitmdf.UnityPlayerNative;
import com.ryanheise.audioservice.AudioServicePlugin;

import hm.mod.update.up;
import app.popup.AppInit;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;

public class MainActivity extends FlutterActivity {

    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // The ID must match the one used at registration, or the factory stays registered on the
        // engine.
        GoogleMobileAdsPlugin.unregisterNativeAdFactory(flutterEngine, "NativeAdmobFactory");

    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new GoogleMobileAdsPlugin());
        super.configureFlutterEngine(flutterEngine);
        // The factory is registered only after the plugin has been added to this same engine.
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "NativeAdmobFactory",
                new NativeAdmobFactory(LayoutInflater.from(this)));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These two calls run before super.onCreate, so they happen before the Flutter engine is
        // attached to this activity.
        up.process(this);
        AppInit.init(this);
        super.onCreate(savedInstanceState);
        UnityPlayerNative.Init(this);
    }

    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return AudioServicePlugin.getFlutterEngine(context);
    }

}

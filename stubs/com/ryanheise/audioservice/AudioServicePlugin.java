// Stand-in for the audio_service Flutter plugin.
package com.ryanheise.audioservice;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

public class AudioServicePlugin {

    private static FlutterEngine flutterEngine;

    /**
     * This stub ignores the context, unlike the real plugin, which builds its engine from it.
     */
    public static FlutterEngine getFlutterEngine(Context context) {
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine();
        }
        return flutterEngine;
    }
}

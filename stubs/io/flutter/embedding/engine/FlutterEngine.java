// Stand-in for Flutter's FlutterEngine.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {

    private final List<Object> plugins = new ArrayList<>();

    /**
     * A plain list here; Flutter's engine returns a PluginRegistry.
     */
    public List<Object> getPlugins() {
        return plugins;
    }
}

package io.flutter.plugins

import com.beltera.orientation_listener.OrientationListenerPlugin
import io.flutter.embedding.engine.FlutterEngine

/**
 * Registers the app's plugins with each engine; Flutter's engine finds this class by its name.
 */
object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        // A fresh plugin instance for each engine, so each engine attaches and detaches its own.
        flutterEngine.plugins.add(OrientationListenerPlugin())
    }
}

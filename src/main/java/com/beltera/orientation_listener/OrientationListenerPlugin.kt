/*
 * Registers the orientation_listener method channel when attached to a Flutter engine and routes
 * incoming calls by method name to a delegate built from the application context. Each result is
 * wrapped so its reply is posted to the main looper, and unknown method names answer
 * notImplemented. The same channel is handed to the delegate for startDetect so later orientation
 * events flow back to Dart over it.
 */
package com.beltera.orientation_listener

import android.os.Handler
import android.os.Looper

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class OrientationListenerPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var delegate: OrientationListenerDelegate

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        delegate = OrientationListenerDelegate(flutterPluginBinding.applicationContext)
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "orientation_listener")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // A new wrapper, and with it a new main-looper Handler, is made for each incoming call.
        val wrappedResult = MethodResultWrapper(result)
        when (call.method) {
            "startDetect" -> delegate.startDetect(call, wrappedResult, channel)
            "canDetectOrientation" -> delegate.canDetectOrientation(call, wrappedResult)
            "stopDetect" -> delegate.stopDetect(call, wrappedResult)
            else -> wrappedResult.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Also stops detection, whose events would go to this engine's channel, now gone.
        channel.setMethodCallHandler(null)
        OrientationUtil.instance.stopDetect()
    }

    // Delivers results on the main thread
    private class MethodResultWrapper(private val methodResult: Result) : Result {
        private val handler: Handler = Handler(Looper.getMainLooper())
        override fun success(result: Any?) {
            // Posting defers the reply until after the current main-thread task returns, even when
            // already on the main thread.
            handler.post { methodResult.success(result) }
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            handler.post {methodResult.error(errorCode, errorMessage, errorDetails)}
        }

        override fun notImplemented() {
            handler.post { methodResult.notImplemented() }
        }

    }
}

package com.example.example

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder

/**
 * Does the host's part for the tests and the start: a device with or without an accelerometer,
 * MainActivity launched by the launcher intent, and Dart's side of "orientation_listener", which
 * writes down each reply and each call that reaches it.
 */
class AppHost(accelerometer: Boolean) {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val sensor = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build()
    private val heard = ArrayList<String>()
    val controller = run {
        // Added before the activity is built, so the device has it from the start.
        if (accelerometer) sensors.addSensor(sensor)
        // Taken from the manifest's launcher entry. The !! fails the test when no launcher
        // activity is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() brings the activity up to resumed, so its engine and plugins exist.
        Robolectric.buildActivity(activity, intent).setup()
    }
    /**
     * Kept after destroy, so later calls still go through this messenger and find no handler.
     */
    private val messenger = (controller.get() as FlutterActivity).flutterEngine!!.binaryMessenger

    init {
        // Records each call the plugin sends to Dart as "method arguments".
        messenger.dart = { _, call -> heard.add("${call.method} ${call.arguments}") }
    }

    fun call(method: String) {
        messenger.sendFromDart("orientation_listener", MethodCall(method, null), object : MethodChannel.Result {
            override fun success(result: Any?) { heard.add("success $result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { heard.add("error $errorCode") }
            override fun notImplemented() { heard.add("notImplemented") }
        })
        // Runs work posted to the main looper, so replies and events are in heard before take.
        idle()
    }

    /** One accelerometer reading, in m/s². */
    fun read(x: Float, y: Float, z: Float) {
        // Reaches only listeners registered with the shadow manager.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(x, y, z)).build())
        idle()
    }

    /** Returns what reached Dart since the last take. */
    fun take(): List<String> = heard.toList().also { heard.clear() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

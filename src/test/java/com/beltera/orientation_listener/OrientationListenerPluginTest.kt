/*
 * Drives the plugin's channel end to end through AppHost, which launches the app and plays Dart's
 * side. Each test makes calls and readings, then compares take()'s list of replies and calls that
 * reached Dart. Every call and reading idles the main looper first, so the list keeps the order
 * things arrived.
 */
package com.beltera.orientation_listener

import com.example.example.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The channel's jobs, called from Dart's side of the running app with readings from the device's
 * accelerometer; StartTest has canDetectOrientation with one.
 */
@RunWith(RobolectricTestRunner::class)
class OrientationListenerPluginTest {
    // OrientationUtil is process-wide: leave it stopped for the next test.
    @After
    fun stop() = OrientationUtil.instance.stopDetect()

    @Test
    fun canDetectOrientationWithoutAccelerometer() {
        val host = AppHost(accelerometer = false)
        host.call("canDetectOrientation")
        // No sensor was added, so the reply is false and nothing else reaches Dart.
        assertEquals(listOf("success false"), host.take())
    }

    @Test
    fun startDetectSendsEachChangeOnceAndFlatKeepsTheState() {
        val host = AppHost(accelerometer = true)
        host.call("startDetect")
        host.read(0f, 9.8f, 0f)
        host.read(-9.8f, 0f, 0f)
        // Still landscape after a small tilt, so there is no second report.
        host.read(-9.8f, 1f, 0f)
        // A flat reading sends nothing, so LandscapeRight stays.
        host.read(0f, 0f, 9.8f)
        assertEquals(
            listOf("success true", "orientationChanged PortraitUp", "orientationChanged LandscapeRight"),
            host.take()
        )
    }

    @Test
    fun stopDetectEndsEventsAndALaterStartReportsItsFirstReading() {
        val host = AppHost(accelerometer = true)
        host.call("startDetect")
        host.read(0f, 9.8f, 0f)
        host.call("stopDetect")
        host.read(-9.8f, 0f, 0f)
        host.call("startDetect")
        // PortraitUp is expected again even though it matches the state before stop, so a new
        // start reports its first reading.
        host.read(0f, 9.8f, 0f)
        assertEquals(
            listOf("success true", "orientationChanged PortraitUp", "success true", "success true",
                "orientationChanged PortraitUp"),
            host.take()
        )
    }

    @Test
    fun otherMethodIsNotImplemented() {
        val host = AppHost(accelerometer = true)
        host.call("getOrientation")
        assertEquals(listOf("notImplemented"), host.take())
    }
}

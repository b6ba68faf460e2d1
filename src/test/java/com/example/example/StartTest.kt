package com.example.example

import com.beltera.orientation_listener.OrientationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: the launcher intent brings up the app, whose engine has the plugin on its
 * channel (canDetectOrientation answers true with an accelerometer) until the activity is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchRegistersPluginAndDestroyDetachesIt() {
        val host = AppHost(accelerometer = true)
        // This Application is the app's own class in this package, so the manifest's application
        // is the one in use.
        assertTrue(host.controller.get().application is Application)
        host.call("canDetectOrientation")
        assertEquals(listOf("success true"), host.take())
        // After destroy the plugin no longer answers on the channel, so the same call finds no
        // handler.
        host.controller.destroy()
        host.call("canDetectOrientation")
        assertEquals(listOf("notImplemented"), host.take())
    }

    // OrientationUtil is process-wide: leave it stopped for the next test.
    @After
    fun stop() = OrientationUtil.instance.stopDetect()
}

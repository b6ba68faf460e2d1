package com.example.example

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start, run by hand (see README): each step of -Dsteps is a method called from Dart's
 * side or an accelerometer reading x,y,z; -Daccelerometer=false gives a device without one.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val host = AppHost(System.getProperty("accelerometer") != "false")
        // Steps are split on spaces, and empty pieces from repeated spaces are dropped. With no
        // steps nothing runs.
        for (step in System.getProperty("steps", "").split(' ').filter { it.isNotEmpty() }) {
            if (',' in step) {
                // Fewer than three numbers throws. A fourth is ignored by destructuring.
                val (x, y, z) = step.split(',').map { it.toFloat() }
                host.read(x, y, z)
            } else {
                host.call(step)
            }
            println("$step -> ${host.take().joinToString("; ")}")
        }
        // Destroying detaches the plugin from the engine.
        host.controller.destroy()
    }
}

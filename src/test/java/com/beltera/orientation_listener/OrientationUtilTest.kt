/*
 * Checks OrientationUtil's angle-to-state rule by feeding angles to newRule directly and recording
 * each state its listener gets. reported() starts and stops the shared instance around each list,
 * so every list begins with no current state.
 */
package com.beltera.orientation_listener

import com.beltera.orientation_listener.OrientationState.LandscapeLeft
import com.beltera.orientation_listener.OrientationState.LandscapeRight
import com.beltera.orientation_listener.OrientationState.PortraitDown
import com.beltera.orientation_listener.OrientationState.PortraitUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * OrientationUtil's rule: four quarters for the first reading, then bands widened around the
 * current state.
 */
@RunWith(RobolectricTestRunner::class)
class OrientationUtilTest {
    /** The states reported for these angles, read in turn after a fresh start. */
    private fun reported(vararg angles: Int): List<OrientationState> {
        val states = ArrayList<OrientationState>()
        val util = OrientationUtil.instance
        util.startDetect(RuntimeEnvironment.getApplication(), object : OnOrientationChangedListener {
            override fun onChanged(state: OrientationState) {
                states.add(state)
            }
        })
        // No sensor is involved; the angles go straight to the rule.
        angles.forEach { util.newRule(it) }
        util.stopDetect()
        return states
    }

    @Test
    fun firstReadingTakesTheStateOfItsQuarter() {
        // Each at the lower edge of its quarter.
        mapOf(45 to LandscapeRight, 136 to PortraitDown, 225 to LandscapeLeft, 316 to PortraitUp)
            .forEach { (angle, state) -> assertEquals("$angle", listOf(state), reported(angle)) }
    }

    @Test
    fun eachStateLeavesOnlyPastItsWidenedBandAndReportsOnce() {
        // From PortraitUp, 67 and 293 leave while 66 and 294 stay: a band of 66 degrees each side
        // instead of the first reading's 45.
        assertEquals(listOf(PortraitUp, LandscapeRight), reported(0, 67))
        assertEquals(listOf(PortraitUp, LandscapeLeft), reported(0, 293))
        // 181 leaves to LandscapeLeft, not to PortraitDown as its quarter would give, so a jump
        // past the band does not follow the quarter rule.
        assertEquals(listOf(PortraitUp, LandscapeLeft), reported(0, 181))
        assertEquals(listOf(PortraitUp), reported(0, 66, 294))
        assertEquals(listOf(LandscapeRight, PortraitUp), reported(90, 20))
        assertEquals(listOf(LandscapeRight, PortraitDown), reported(90, 157))
        // LandscapeRight keeps 40 and 156 but leaves at 20 and 157, so its low edge is only known
        // to lie between 21 and 40.
        assertEquals(listOf(LandscapeRight), reported(90, 40, 156))
        // PortraitDown stays at 114 and 246, and LandscapeLeft at 204 and 336, each 66 degrees
        // from its centre; one degree further leaves.
        assertEquals(listOf(PortraitDown, LandscapeRight), reported(180, 113))
        assertEquals(listOf(PortraitDown, LandscapeLeft), reported(180, 247))
        assertEquals(listOf(PortraitDown), reported(180, 114, 246))
        assertEquals(listOf(LandscapeLeft, PortraitDown), reported(270, 203))
        assertEquals(listOf(LandscapeLeft, PortraitUp), reported(270, 337))
        assertEquals(listOf(LandscapeLeft), reported(270, 204, 336))
        // Repeated angles add nothing, so there is one report per change.
        assertEquals(listOf(LandscapeRight, PortraitDown), reported(90, 90, 180, 180))
    }
}

/*
 * Owns one process-wide Android OrientationEventListener and turns its raw degree readings into
 * one of four OrientationState values, notifying a single registered callback whenever the state
 * changes. canDetectOrientation and startDetect both create the listener lazily from the passed
 * context, and startDetect also stores the callback and enables it. stopDetect drops the callback,
 * the listener and the last state, so the next start builds a fresh listener and classifies its
 * first reading from scratch.
 */
package com.beltera.orientation_listener

import android.content.Context
import android.view.OrientationEventListener

class OrientationUtil private constructor() {
    private var orientationState: OrientationState? = null
    private var orientationEventListener: OrientationEventListener? = null
    private var callback: OnOrientationChangedListener? = null

    companion object{
        /**
         * Kotlin's default lazy is synchronized, so every caller, including delegates of different
         * engines, shares this one instance and its state.
         */
        val instance: OrientationUtil by lazy{
            OrientationUtil()
        }
    }


    fun canDetectOrientation(mContext: Context): Boolean {
        initialListener(mContext)
        return orientationEventListener?.canDetectOrientation() ?: false
    }

    fun startDetect(mContext: Context, callback: OnOrientationChangedListener) {
        initialListener(mContext)
        // Only one callback is held; a second startDetect replaces the previous receiver.
        this.callback = callback
        orientationEventListener?.enable()
    }

    fun stopDetect() {
        this.callback = null
        orientationEventListener?.disable()
        orientationEventListener = null
        orientationState = null
    }

    private fun initialListener(mContext: Context) {
        if (orientationEventListener == null) {
            orientationEventListener = object : OrientationEventListener(mContext) {
                override fun onOrientationChanged(orientation: Int) {
                    // Negative readings, which Android reports when the device lies too flat to
                    // tell, are ignored and the current state is kept.
                    if (orientation < 0) {
                        return
                    }
                    newRule(orientation)
                }
            }
        }
    }

    // Moves to a new state using thresholds that depend on the current state,
    // and notifies the callback when the state changes
    internal fun newRule(orientation: Int){
        // The thresholds give a hysteresis of 22 degrees around each 45-degree boundary: from
        // PortraitUp a reading of 60 changes nothing while 70 moves to LandscapeRight, and from
        // there it takes 23 or less to return to PortraitUp.
        var isChanged = false
        if (orientationState == OrientationState.PortraitUp) {
            if (orientation in 67..180) {
                orientationState = OrientationState.LandscapeRight
                isChanged = true
            } else if (orientation in 181..293) {
                orientationState = OrientationState.LandscapeLeft
                isChanged = true
            }
        } else {
            if (orientationState == OrientationState.LandscapeRight) {
                if (orientation <= 23) {
                    orientationState = OrientationState.PortraitUp
                    isChanged = true
                } else if (orientation >= 157) {
                    orientationState = OrientationState.PortraitDown
                    isChanged = true
                }
            } else if (orientationState == OrientationState.PortraitDown) {
                if (orientation <= 113) {
                    orientationState = OrientationState.LandscapeRight
                    isChanged = true
                } else if (orientation >= 247) {
                    orientationState = OrientationState.LandscapeLeft
                    isChanged = true
                }
            } else {
                // A null state, after stopDetect or on first use, falls to the plain quadrant
                // split below, where every reading changes state, so the first valid reading
                // always notifies the callback.
                if (orientationState == OrientationState.LandscapeLeft) {
                    if (orientation <= 203) {
                        orientationState = OrientationState.PortraitDown
                        isChanged = true
                    } else if (orientation >= 337) {
                        orientationState = OrientationState.PortraitUp
                        isChanged = true
                    }
                } else if (orientation in 45..135) {
                    orientationState = OrientationState.LandscapeRight
                    isChanged = true
                } else if (orientation > 135 && orientation < 225) {
                    orientationState = OrientationState.PortraitDown
                    isChanged = true
                } else if (orientation in 225..315) {
                    orientationState = OrientationState.LandscapeLeft
                    isChanged = true
                } else {
                    orientationState = OrientationState.PortraitUp
                    isChanged = true
                }
            }
        }
        if (isChanged) {
            callback?.onChanged(orientationState!!)
        }
    }
}

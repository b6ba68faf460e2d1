/*
 * Handles the three orientation method-channel requests for the plugin, forwarding each to the
 * shared OrientationUtil singleton and replying through the channel result. Every public method
 * first claims the single pending-result slot, rejects the request with an already_active error if
 * the slot is occupied, then does its work and answers synchronously through finishWithSuccess,
 * which empties the slot again. For startDetect, orientation changes arrive later as separate
 * orientationChanged calls invoked on the same channel rather than through the result.
 */
package com.beltera.orientation_listener

import android.content.Context

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class OrientationListenerDelegate(private val mContext: Context) {

    // These state for each method requested
    // Can be null if method not requested or result is already return
    private var pendingResult: MethodChannel.Result? = null
    private var methodCall: MethodCall? = null


    fun canDetectOrientation(call: MethodCall, result: MethodChannel.Result) {
        if (!setPendingMethodCallAndResult(call, result)) {
            finishWithAlreadyActiveError(result)
            return
        }
        finishWithSuccess(OrientationUtil.instance.canDetectOrientation(mContext))
    }

    fun startDetect(call: MethodCall, result: MethodChannel.Result, channel: MethodChannel) {
        if (!setPendingMethodCallAndResult(call, result)) {
            finishWithAlreadyActiveError(result)
            return
        }
        // Each state change is sent to Dart as the enum constant's name, e.g. "LandscapeLeft",
        // since OrientationState does not override toString.
        OrientationUtil.instance.startDetect(mContext, object : OnOrientationChangedListener {
            override fun onChanged(state: OrientationState) {
                channel.invokeMethod("orientationChanged", state.toString())
            }
        })
        // Replies true as soon as the listener is enabled, without waiting for a first reading.
        finishWithSuccess(true)
    }

    fun stopDetect(call: MethodCall, result: MethodChannel.Result) {
        if (!setPendingMethodCallAndResult(call, result)) {
            finishWithAlreadyActiveError(result)
            return
        }
        OrientationUtil.instance.stopDetect()
        finishWithSuccess(true)
    }


    // Tracks the pending call and result; only one call may be active at a time
    private fun setPendingMethodCallAndResult(methodCall: MethodCall, result: MethodChannel.Result): Boolean {
        if (pendingResult != null) {
            return false
        }

        this.methodCall = methodCall
        pendingResult = result
        return true
    }

    private fun finishWithAlreadyActiveError(result: MethodChannel.Result) {
        result.error("already_active", "Image picker is already active", null)
    }

    private fun finishWithSuccess(enable: Boolean) {
        // Clearing afterwards lets the next request claim the slot.
        pendingResult?.success(enable)

        clearMethodCallAndResult()
    }

    @Suppress("SameParameterValue")
    private fun finishWithError(errorCode: String, errorMessage: String?) {
        if (pendingResult != null) {
            pendingResult!!.error(errorCode, errorMessage, null)
        }
        clearMethodCallAndResult()
    }

    private fun clearMethodCallAndResult() {
        methodCall = null
        pendingResult = null
    }
}

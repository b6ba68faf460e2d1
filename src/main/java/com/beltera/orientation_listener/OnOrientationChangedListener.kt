/*
 * Callback contract through which orientation state changes are pushed to a receiver.
 */
package com.beltera.orientation_listener

interface OnOrientationChangedListener{
     fun onChanged(state: OrientationState)
}

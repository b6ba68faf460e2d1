/*
 * The four states newRule can assign; their names are sent to Dart.
 */
package com.beltera.orientation_listener

enum class OrientationState {
    PortraitUp,
    PortraitDown,
    LandscapeLeft,
    LandscapeRight
}

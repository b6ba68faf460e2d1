// Stand-in for Flutter's embedding.
package io.flutter.plugin.common

/**
 * One call on a channel: the method's name and its arguments.
 */
class MethodCall(val method: String, val arguments: Any?)

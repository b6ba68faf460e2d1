// Stand-in for Flutter's embedding: routes channel calls in process, between the platform's
// handlers and a hook that stands for Dart.
package io.flutter.plugin.common

/**
 * Carries method calls on named channels, both ways, within this process.
 */
class BinaryMessenger {
    private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /** Stands for Dart: gets each call that the platform sends on a channel. */
    var dart: ((channel: String, call: MethodCall) -> Unit)? = null

    fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /**
     * A call from Dart's side; with no handler on the channel it is not implemented, as Flutter's
     * MissingPluginException.
     */
    fun sendFromDart(channel: String, call: MethodCall, reply: MethodChannel.Result) {
        val handler = handlers[channel]
        if (handler == null) reply.notImplemented() else handler.onMethodCall(call, reply)
    }

    /**
     * Calls reach Dart unencoded here, where Flutter's messenger sends encoded bytes.
     */
    fun sendToDart(channel: String, call: MethodCall) {
        dart?.invoke(channel, call)
    }
}

/*
 * Stand-in for the Flutter engine's DartExecutor. It is the Android end of the channels; the Dart
 * end, getDartMessenger(), is played by the caller. What one end sends on a channel reaches the
 * handler that the other end set for it, and that handler's reply comes back to the sender (null
 * where no handler is set).
 */
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    private final End android = new End();
    private final End dart = new End();

    public DartExecutor() {
        android.peer = dart;
        dart.peer = android;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        android.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        android.setMessageHandler(channel, handler);
    }

    private static class End implements BinaryMessenger {

        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        private End peer;

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryReply reply = callback != null ? callback : answer -> { };
            BinaryMessageHandler handler = peer.handlers.get(channel);
            if (handler == null) {
                reply.reply(null);
            } else {
                // The handler runs at once on the sender's thread, and a reply made inside it
                // reaches the sender before send returns; Flutter delivers across threads
                // asynchronously.
                handler.onMessage(message, reply);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}

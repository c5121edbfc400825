/*
 * Stand-in for the push service that brings the wallet server's notifications to the phone (its
 * delivery is outside the project). The app registers its handler, as a push client library
 * does, when it names the phone for the wallet's notifications (BaseActivity.getRnsToken); each
 * message that the server sends reaches that handler a second later on the service's own thread,
 * as a push arrives after the call that caused it.
 */
package com.ralvelor.push;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class Push {

    private static volatile Consumer<String> handler;

    private Push() {
    }

    /** The app's handler of each message (the message's JSON text). */
    public static void register(Consumer<String> appHandler) {
        handler = appHandler;
    }

    /** Sends a message to the phone, whose handler, if it has one, gets it a second later. */
    public static void send(String message) {
        CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
            if (handler != null) {
                handler.accept(message);
            }
        });
    }
}

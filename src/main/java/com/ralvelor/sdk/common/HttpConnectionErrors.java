/*
 * Turns an exception raised while talking to a server into the message shown to the user.
 */
package com.ralvelor.sdk.common;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Maps the exception from a failed server call to a user-facing message by testing its type in
 * order: timeouts, unreachable hosts or refused connections, TLS failures and
 * FileNotFoundException each get their own text. Any other exception, including null, gets the
 * generic retry-or-contact-support text. Subclasses fall into their parent's branch because the
 * checks use instanceof.
 */
public class HttpConnectionErrors {

    public static String getExceptionResult(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return "The server did not answer in time. Please try again.";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "The server could not be reached. Please check your connection and try again.";
        } else if (e instanceof SSLException) {
            return "A secure connection to the server could not be made.";
        } else if (e instanceof FileNotFoundException) {
            return "The requested service was not found on the server.";
        }
        return "Something went wrong during the communication. Please try the operation again or contact support if the issue persists.";
    }
}

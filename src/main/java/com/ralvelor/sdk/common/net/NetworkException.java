/*
 * Checked exception for network failures, offering the four standard Exception constructors that
 * pass message and cause straight to the superclass.
 */
package com.ralvelor.sdk.common.net;

public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Network exception
	 */
	public NetworkException() {
	}

	/**
	 * exception due to network
	 * @param exceptionStr : String
	 */
	public NetworkException(String exceptionStr) {
		super(exceptionStr);
	}

	/**
	 * Exception
	 * @param exceptionStr : String
	 * @param cause : throwable
	 */
	public NetworkException(String exceptionStr, Throwable cause) {
		super(exceptionStr, cause);
	}

	/**
	 * Exception
	 * @param cause : Throwable
	 */
	public NetworkException(Throwable cause) {
		super(cause);
	}
}

/*
 * Marker shared by the SDK's network, task and service classes and the wallet screens that work
 * with them.
 */
package com.ralvelor.sdk.common;

public interface Constants {
}

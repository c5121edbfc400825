/*
 * Three fixed service states. ProvisionedSEDetails stores its status as a string instead.
 */
package com.ralvelor.sdk.mifare.model;

public enum ServiceStatus {
	ACTIVE, SUSPENDED, TERMINATED;
}

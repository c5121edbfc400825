/*
 * Kinds of loader service operation: create, delete or update.
 */
package com.ralvelor.sdk.common.enums;

public enum LoaderServiceType {
    CREATE,
    DELETE,
    UPDATE
}

/*
 * Enumerates credential storage technologies; the embedded secure element is the only one.
 */
package com.ralvelor.sdk.pay.enums;

/**
 * Secure Element - SE (Embedded)
 */
public enum StorageTechnology {
    SE
}

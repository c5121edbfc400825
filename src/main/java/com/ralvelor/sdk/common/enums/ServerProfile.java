/*
 * Server environments that can be targeted: QA, DEV, UAT or PROD.
 */
package com.ralvelor.sdk.common.enums;

public enum ServerProfile {
    QA,
    DEV,
    UAT,
    PROD
}

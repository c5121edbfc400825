/*
 * Enumerates terminal form factors: phone, tablet or e-reader, and watch or wristband.
 */
package com.ralvelor.sdk.pay.enums;

/**
 * The type of terminal: Phone Tablet or eReader Watch or wristband
 */
public enum FormFactor {
    PHONE,
    TABLET_OR_EREADER,
    WATCH_OR_WRISTBAND
}

/*
 * Kinds of input control a form field can be shown with.
 */
package com.ralvelor.sdk.mifare.enums;

public enum InputType {
    DROPDOWN, //spinner
    TEXT, // text
    RADIO, // radio button for one
    CHECK // check box
}

/*
 * Fixed set of four input data types. ordinal() follows the order in which they are declared.
 */
package com.ralvelor.sdk.mifare.model;

public enum InputDataType {
	NUMERIC, ALPHA, ALPHANUMERIC, ALPHANUMERICSPECIAL;
}

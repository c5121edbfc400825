/*
 * Declares an empty public class that has no fields and no methods.
 */
package jp.co.draratro.wena;

public class DataBindingTriggerClass {
}

/*
 * Line handler that ignores every string; given to LineLogger as output, it drops all lines.
 */
package app.util.defaults

val NoOpLineHandler: (String) -> Unit = {}

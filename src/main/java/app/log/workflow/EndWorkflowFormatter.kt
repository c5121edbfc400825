/*
 * Builds the log lines for a workflow end: a lone "[END][name]" line when no outputs are given,
 * otherwise a header ending ":[OUTPUT]" plus output lines.
 */
package app.log.workflow

import app.log.LogFormatter
import app.net.param.RequestParam

class EndWorkflowFormatter(private val workFlow: String, private vararg val outputArgs: RequestParam): LogFormatter {
    override fun format(): Array<String> {
        return if(outputArgs.isEmpty()) {
            arrayOf(
                    "[END]" + "[" + workFlow + "]"
            )
        } else{
            // Each output becomes its own line, indented four spaces via its toString, so two
            // outputs yield three lines.
            var arr = arrayOf<String>()
            outputArgs.forEach {
                arr = arr.plus("    $it")
            }
            arrayOf(
                    "[END]" + "[" + workFlow + "]" + ":[OUTPUT]",
                    *arr
            )
        }
    }
}

/*
 * Builds the log lines for a workflow start: a lone "[BEGIN][name]" line when no inputs are given,
 * otherwise a header ending ":[INPUT]" plus input lines.
 */
package app.log.workflow

import app.log.LogFormatter
import app.net.param.RequestParam

class BeginWorkflowFormatter(private val workFlow: String, private vararg val inputArgs: RequestParam): LogFormatter {
    override fun format(): Array<String> {
        return if(inputArgs.isEmpty()) {
            arrayOf(
                    "[BEGIN]" + "[" + workFlow + "]"
            )
        } else{
            // Each input becomes its own line, indented four spaces via its toString, so two
            // inputs yield three lines.
            var arr = arrayOf<String>()
            inputArgs.forEach {
                arr = arr.plus("    $it")
            }
            arrayOf(
                    "[BEGIN]" + "[" + workFlow + "]" + ":[INPUT]",
                    *arr
            )
        }
    }
}

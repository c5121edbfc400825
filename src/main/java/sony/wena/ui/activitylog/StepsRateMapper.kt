/*
 * Gives the step count as a fraction of the target, so 4000 of 8000 gives 0.5.
 */
package sony.wena.ui.activitylog

internal class StepsRateMapper(
    private val target: Int
) : (Int) -> Double {
    override fun invoke(value: Int) = value.toDouble() / target
}

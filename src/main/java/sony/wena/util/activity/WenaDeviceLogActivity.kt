/*
 * Lets device log screens put month bar-chart x-axis labels at fixed day positions and show a
 * coach mark sequence once. A subclass supplies the preference key and adds steps in
 * onShowCoachMark. showCoachMark checks the stored flag and whether a helper is already showing,
 * builds a new helper, lets the subclass fill it and records completion. createShowcaseData builds
 * one step for a view id.
 */
package sony.wena.util.activity

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.util.extension.dp
import sony.wena.views.showcase.CustomShowCaseDrawer
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper

abstract class WenaDeviceLogActivity : SingleAppCompatActivity() {
    protected var mShowcaseSequenceHelper: ShowcaseSequenceHelper? = null

    /**
     * Preference key under which this screen records that its coach marks were shown;
     * getPreferences is scoped to this activity class.
     */
    protected abstract val coachMarkStoreKey: String

    private fun setCoachMarkCompleted() {
        val preference = getPreferences(Context.MODE_PRIVATE)
        preference.edit().putBoolean(coachMarkStoreKey, true).apply()
    }

    private fun isCoachMarkCompleted(): Boolean {
        return getPreferences(Context.MODE_PRIVATE).getBoolean(coachMarkStoreKey, false)
    }

    /**
     * Only month views are changed; other date units keep the chart's current renderer.
     */
    fun setXAxisRendererWhenMonth(barChar: BarChart, daysOfMonth: Int, dateUnit: DateUnit) {
        if (dateUnit != DateUnit.MONTH) return
        // Positions are zero-based day indexes for days 1, 5, 10, 15, 20, 25 and the last day,
        // e.g. 29 for a 30-day month; any other count is treated as 31 days.
        val specificLabel = when (daysOfMonth) {
            28 -> floatArrayOf(0F, 4F, 9F, 14F, 19F, 24F, 27F)
            29 -> floatArrayOf(0F, 4F, 9F, 14F, 19F, 24F, 28F)
            30 -> floatArrayOf(0F, 4F, 9F, 14F, 19F, 24F, 29F)
            else -> floatArrayOf(0F, 4F, 9F, 14F, 19F, 24F, 30F)
        }
        val viewPortHandler: ViewPortHandler = barChar.viewPortHandler
        val xAxis: XAxis = barChar.xAxis
        // The transformer for the left axis dependency maps values to pixels for the renderer.
        val trans: Transformer = barChar.getTransformer(barChar.axisLeft.axisDependency)
        val renderer: XAxisRenderer = sony.wena.util.activity.WenaDeviceLogActivity.SpecificPositionLabelsXAxisRenderer(viewPortHandler, xAxis, trans, specificLabel, true)
        barChar.setXAxisRenderer(renderer)
    }


    protected class SpecificPositionLabelsXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer,
                                                        private val specificLabelPositions: FloatArray, private val adjustLabelCountToChartWidth: Boolean) : XAxisRenderer(viewPortHandler, xAxis, trans) {

        /**
         * Replaces the evenly spaced values with the fixed positions, turns off centered labels
         * and measures the labels with computeSize, so the width check below uses real label
         * sizes.
         */
        override fun computeAxisValues(min: Float, max: Float) {
            mAxis.mEntryCount = specificLabelPositions.size
            mAxis.mEntries = specificLabelPositions
            mAxis.setCenterAxisLabels(false)
            computeSize()
            if (adjustLabelCountToChartWidth) {
                val labelRotatedWidth = mXAxis.mLabelRotatedWidth
                // Drop every second label until the labels fit into half of the chart width or one label remains.
                while (mAxis.mEntryCount > 1 && mAxis.mEntryCount * labelRotatedWidth > mViewPortHandler.chartWidth / 2f) {
                    val entries = mAxis.mEntries
                    // Example: 7 labels of 40 px on a 500 px chart give 280 > 250, so indices 0,
                    // 2, 4 and 6 remain; 4 × 40 = 160 fits and the loop ends.
                    mAxis.mEntries = entries.filterIndexed { index, fl -> (index % 2) == 0 }.toFloatArray()
                    mAxis.mEntryCount = mAxis.mEntries.size
                }
            }
        }
    }

    /**
     * Coach Marks
     */
    /**
     * Return whether coach mark can be shown or not.
     *
     * @return If you want to show coach mark, it returns `true`.
     */
    private fun canShowCoachMark(): Boolean {
        if (isCoachMarkCompleted()) {
            // Coach marks was displayed.
            return false
        }

        // Prevents a second sequence from starting over one that is still on screen.
        if (null != mShowcaseSequenceHelper && mShowcaseSequenceHelper!!.isShowing()) {
            // Coach marks are displayed.
            return false
        }

        return true
    }

    /**
     * Show coach marks.
     */
    internal fun showCoachMark(force: Boolean = false) {
        // force skips both checks, so the sequence can be shown again even after completion.
        if (!force && !canShowCoachMark()) return
        mShowcaseSequenceHelper = ShowcaseSequenceHelper.newInstance(this)
        onShowCoachMark(mShowcaseSequenceHelper!!)
        // Completion is stored as soon as the sequence is built, not when the user finishes it, so
        // an interrupted sequence is not offered again.
        setCoachMarkCompleted()
    }

    /**
     * Empty by default; subclasses add their steps to the helper here.
     */
    protected open fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
    }

    protected fun createShowcaseData(targetId: Int, stringId: Int): ShowcaseData {
        val target = ViewTarget(targetId, this@WenaDeviceLogActivity)
        val targetView = findViewById<View>(targetId)
        val drawer = CustomShowCaseDrawer(targetView)
        // The button is aligned to the parent's top and end, with a 20 dp margin (converted to
        // pixels) on the top and right, and touch blocking is turned on for the step.
        return ShowcaseData(target, getString(stringId)).setDrawer(drawer).
                setButtonLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    val margin = 20.dp.toPxValue(this@WenaDeviceLogActivity).toInt()
                    setMargins(0, margin, margin, 0)
                }).setBlockTouch(true)
    }
}

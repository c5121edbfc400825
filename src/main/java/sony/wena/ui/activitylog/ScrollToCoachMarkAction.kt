/*
 * Scrolls the activity's scroll view down to the bottom edge of the given view when invoked.
 */
package sony.wena.ui.activitylog

import android.view.View

/**
 * コーチマーク遷移アクション
 */
internal class ScrollToCoachMarkAction(private val activity: SleepLogActivity, private val view: View) : () -> Unit {
    override fun invoke() {
        activity.binding.scrollView.scrollY = (view.y + view.height).toInt()
    }
}

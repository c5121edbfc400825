/*
 * Sets the log activity's scrollY to the given view's y plus its height; it can be passed wherever
 * a () -> Unit is expected.
 */
package sony.wena.ui.activitylog

import android.view.View

/**
 * 対象のビューの下端までスクロールする
 */
internal class ScrollToView(
        private val activity: StressAndRecoveryLogActivity,
        private val view: View
) : () -> Unit {

    override fun invoke() {
        activity.binding.scrollView.scrollY = (view.y + view.height).toInt()
    }
}

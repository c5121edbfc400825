/*
 * Adds view helpers for wrapping a view in a progress layout, one-shot layout callbacks, and
 * WebView back navigation with a fallback once no history remains.
 */
package sony.wena.util.extension

import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView

import sony.wena.views.ProgressLayout

fun <V : View> V.setupProgress(): ProgressLayout {
    return ProgressLayout(this)
}

fun <V: View> V.applyOnGlobalLayout(block: V.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block()
            // Unregistering the listener here makes the block run only on the first layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun WebView.historyBack(noHistory: () -> Unit) {
    if (canGoBack()) {
        goBack()
    } else {
        noHistory()
    }
}

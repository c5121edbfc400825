/*
 * Abstract frame layout that reads the label styleable attribute once during construction and
 * assigns it to the subclass's label after inflation finishes.
 */
package sony.wena.views.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import jp.co.draratro.wena.R

abstract class WenaLabeledItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    abstract var label: CharSequence

    private val labelValue: String

    init {
        context.obtainStyledAttributes(attrs, R.styleable.WenaLabeledItem).apply {
            // A missing attribute yields an empty label.
            labelValue = getString(R.styleable.WenaLabeledItem_label) ?: ""
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        label = labelValue
    }

}

/*
 * Wraps an existing content view inside an inflated progress layout so that a progress frame can
 * be shown over it or hidden. The wrapper fills its parent and takes the progress id. The progress
 * frame's visibility is the only state these methods read or change.
 */
package sony.wena.views

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ProgressLayoutBinding

/**
 * プログレス表示付きのバインディングレイアウト
 * 子ViewにはバインディングレイアウトのRootViewを設定します
 */
class ProgressLayout(contentView: View) : FrameLayout(contentView.context) {
    private val binding: ProgressLayoutBinding

    init {
        id = R.id.progress
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        binding = ProgressLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.content.addView(contentView)
    }

    fun isVisible(): Boolean {
        return binding.progressFrame.visibility == View.VISIBLE
    }

    fun show() {
        binding.progressFrame.visibility = View.VISIBLE
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the hidden frame takes no layout space.
        binding.progressFrame.visibility = View.GONE
    }
}

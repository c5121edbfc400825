/*
 * Shows a list of showcase steps one after another on an activity. Steps are queued with
 * addShowcase, then show() displays the step at the current index. The helper is its own event
 * listener, so hiding a step advances the index and builds the next view, and showing a step runs
 * that step's callback. The index is never reset, so once every step has been hidden, show() does
 * nothing.
 */
package sony.wena.views.showcase

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup

import com.github.amlcurran.showcaseview.OnShowcaseEventListener
import com.github.amlcurran.showcaseview.ShowcaseView

import jp.co.draratro.wena.R

class ShowcaseSequenceHelper(private val activity: Activity) : OnShowcaseEventListener {
    private val showcaseList: MutableList<ShowcaseData> = ArrayList()
    /**
     * Index of the step being shown; it equals showcaseList.size once the sequence is finished.
     */
    private var currentShowcaseIndex = 0
    private var mCurrentShowcaseView: ShowcaseView? = null

    companion object {
        /**
         * [ShowcaseSequenceHelper] インスタンスを生成
         * @param activity: 設定対象のActivity
         * @return 生成した[ShowcaseSequenceHelper]
         */
        fun newInstance(activity: Activity): ShowcaseSequenceHelper {
            return ShowcaseSequenceHelper(activity)
        }
    }

    /**
     * ShowcaseDataを追加
     * @param data: 設定するShowcaseData
     * @return `this`
     */
    fun addShowcase(data: ShowcaseData): ShowcaseSequenceHelper {
        showcaseList.add(data)
        return this;
    }

    /**
     * showcaseの表示を開始
     */
    fun show() {
        if (currentShowcaseIndex < showcaseList.size) {
            showShowcase(currentShowcaseIndex)
        }
    }

    /**
     * 表示フラグの取得
     * @return 表示中ならtrue
     */
    fun isShowing(): Boolean {
        // Reflects only the last view built; it is false before show() is first called.
        return mCurrentShowcaseView != null && mCurrentShowcaseView!!.isShowing
    }

    override fun onShowcaseViewDidHide(showcaseView: ShowcaseView) {
        //Do nothing
    }

    override fun onShowcaseViewHide(showcaseView: ShowcaseView) {
        // The index moves forward before the bounds check, so hiding the last step leaves it at
        // size and ends the sequence.
        currentShowcaseIndex++
        if (currentShowcaseIndex < showcaseList.size) {
            showShowcase(currentShowcaseIndex)
        }
    }

    override fun onShowcaseViewShow(showcaseView: ShowcaseView) {
        // The bounds check keeps a show event that arrives after the sequence has ended from
        // indexing past the list.
        if (currentShowcaseIndex < showcaseList.size) {
            showcaseList[currentShowcaseIndex].mListener?.invoke()
        }
    }

    override fun onShowcaseViewTouchBlocked(motionEvent: MotionEvent) {
        //Do nothing
    }

    private fun showShowcase(index: Int) {
        val data = showcaseList[index]
        // 20 dp converted to pixels and truncated, so a density of 3.0 gives 60.
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, activity.resources.displayMetrics).toInt()

        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.textSize = textSize.toFloat()

        val builder = ShowcaseView.Builder(activity)
                .withMaterialShowcase()
                .setTarget(data.mTarget)
                .setContentText(data.mText)
                .setContentTextPaint(textPaint)
                .setShowcaseEventListener(this)

        if (data.mDrawer != null) {
            builder.setShowcaseDrawer(data.mDrawer)
        }

        when (index) {
            // The last step gets the complete theme and every earlier step the next theme; a list
            // with a single step uses the complete theme.
            showcaseList.size - 1 -> {
                builder.setStyle(R.style.CustomShowcaseCompleteTheme)
            }
            else -> {
                builder.setStyle(R.style.CustomShowcaseNextTheme)
            }
        }

        val showCaseView = builder.build()
        //SDK35の対応
        showCaseView.setBlocksTouches(data.mBlockTouch)
        if (data.mButtonLayoutParams != null) {
            showCaseView.setButtonPosition(data.mButtonLayoutParams)
        }
        showCaseView.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                //statusBar高さ分、marginを追加
                //LayoutParamsを再設定する必要があるので、MarginLayoutParamsがTOPに値を設定して適用する
                val parentRect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(parentRect)
                val params = (showCaseView.layoutParams as ViewGroup.MarginLayoutParams)
                // The top margin equals the visible frame's top, so an 84 px status bar gives an
                // 84 px margin and the overlay starts below it.
                params.setMargins(0, parentRect.top, 0, 0)
                showCaseView.layoutParams = params
            }
        }
        // Kept so that isShowing() can query the current step.
        mCurrentShowcaseView = showCaseView
    }
}

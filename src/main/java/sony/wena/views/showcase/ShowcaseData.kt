/*
 * Holds the settings for one showcase step: its target, its text, whether touches are blocked, a
 * callback run when the step appears, an optional drawer and the layout of its button. The setters
 * return the same object so they can be chained, and the sequence helper reads the public fields
 * when it builds each step.
 */
package sony.wena.views.showcase

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.View
import android.widget.RelativeLayout

import com.github.amlcurran.showcaseview.ShowcaseDrawer
import com.github.amlcurran.showcaseview.targets.Target

import sony.wena.util.extension.Dp

class ShowcaseData(var mTarget: Target, var mText: String) {

    /**
     * A null drawer or null layout params leave the helper's builder defaults in place, because
     * the helper only applies them when they are set.
     */
    var mBlockTouch: Boolean = false
    var mListener: (() -> Unit)? = null
    var mButtonLayoutParams: RelativeLayout.LayoutParams? = null
    var mDrawer: ShowcaseDrawer? = null

    /**
     * shot cast drawerを設定
     * @param drawer: 設定するドロワー
     * @return `this`
     */
    fun setDrawer(drawer: ShowcaseDrawer?): ShowcaseData {
        mDrawer = drawer
        return this
    }

    /**
     * ShowCaseViewのタッチを受け付けるか設定
     * @param blockTouch: trueならタッチを受け付けない
     * @return `this`
     */
    fun setBlockTouch(blockTouch: Boolean): ShowcaseData {
        mBlockTouch = blockTouch
        return this
    }

    /**
     * ShowCaseViewが表示されたら実行するリスナーを設定
     * @param listener: 表示時に実行されるFunction
     * @return `this`
     */
    fun setListener(listener: (() -> Unit)?): ShowcaseData {
        mListener = listener
        return this
    }

    /**
     * HowToImageViewのレイアウトを設定
     * @param params: ButtonのLayoutParam
     * @return `this`
     */
    fun setButtonLayoutParams(params: RelativeLayout.LayoutParams?): ShowcaseData {
        mButtonLayoutParams = params
        return this
    }

    /**
     * HowToImageViewの位置を右下に変更
     * @param context: Context
     * @return `this`
     */
    fun setButtonLayoutBottomEnd(context: Context?): ShowcaseData {
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        // Throws when context is null, since !! is applied to it.
        val buttonMargin = Dp(20).toPxValue(context!!).toInt()
        // On API 35 and above the context must be an Activity or the cast throws; the bottom
        // margin then adds the navigation bar height, so a 126 px bar and a 60 px margin give 186.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            //SDK35では、navigation bar高さ分marginを追加する
            val naviBarHeight = getNavigationBarHeight(context as Activity)
            params.setMargins(buttonMargin, buttonMargin, buttonMargin, naviBarHeight + buttonMargin)
        } else {
            params.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
        }
        return setButtonLayoutParams(params)
    }

    /**
     * Estimates the navigation bar as the gap between the display's real height and the bottom of
     * the window's visible frame: a real height of 2400 and a visible bottom of 2274 give 126. abs
     * keeps the result non-negative if the frame reaches past the real size.
     */
    private fun getNavigationBarHeight(context: Activity): Int {
        //全体のサイズを取得
        val display = context.window.windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)

        //アプリ可視領域を取得
        val contentFrame = context.window.decorView
        val visibleSize = Rect()
        contentFrame.getWindowVisibleDisplayFrame(visibleSize)

        //navigation bar の高さ ＝ 全体の高さ - アプリ可視領域の高さ
        return Math.abs(visibleSize.bottom - size.y)
    }
}

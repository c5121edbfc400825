/*
 * Draws a dial of 100 ticks around the centre of a square view. The ticks for the current value
 * are drawn as a white mask into an offscreen bitmap, and the scale-mark image is drawn over that
 * mask with SRC_IN so it shows only through those ticks. The remaining ticks are drawn in the
 * theme's base colour. Setting progress starts an animation whose eased time sets
 * animationProgress, and each change redraws the dial up to that fraction of the value.
 */
package sony.wena.views.arc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.Transformation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import jp.co.draratro.wena.R
import sony.wena.util.extension.getThemeColorInt
import kotlin.math.ceil

class ClockMotif(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        private const val SCALE_LINE_WIDTH_DP = 2.0f

        // 目盛全体の半径に対する短目盛の長さの比率
        private val SHORT_SCALE_LINE_LENGTH_RATIO = 0.103225805f


        // 目盛全体の半径に対する長目盛の長さの比率
        private val LONG_SCALE_LINE_LENGTH_RATIO = 0.15483871f

    }

    /**
     * プログレス描画までアニメーションする
     */
    class Animation(private val clockMotif: ClockMotif, progress: Double) : android.view.animation.Animation() {
        init {
            // The duration scales with the target: progress 0.5 gives 1000 ms, 1.0 gives 2000 ms
            // and 0 gives no duration.
            duration = (2000 * progress).toLong()
            interpolator = FastOutSlowInInterpolator()
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The eased time runs from 0 to 1 and is the fraction of the target that is drawn.
            clockMotif.setAnimationProgress(interpolatedTime.toDouble())
        }
    }

    private var scaleMark: Bitmap
    private var compositeBitmap: Bitmap
    private var compositeCanvas: Canvas

    /**
     * 表示する進捗。設定するとアニメーションを開始する
     */
    var progress: Double = 0.0
        set(value) {
            // Any running animation is cancelled first, and the new one starts from time 0, so
            // every set redraws the dial from empty.
            clearAnimation()
            field = value
            startAnimation(Animation(this, value))
        }

    private fun setAnimationProgress(value: Double) {
        if (animationProgress != value) {
            animationProgress = value
            invalidate()
        }
    }


    private var animationProgress: Double = 0.0

    private val lineMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineBasePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineTintPaint = Paint()

    init {
        scaleMark = BitmapFactory.decodeResource(context.resources, R.drawable.clock_scale_mark_fg)

        // The composite buffer takes the scale-mark image's pixel size and is later drawn at the
        // origin without scaling.
        compositeBitmap = Bitmap.createBitmap(scaleMark.width, scaleMark.height, Bitmap.Config.ARGB_8888)
        compositeCanvas = Canvas(compositeBitmap)

        lineMaskPaint.style = Paint.Style.STROKE
        // The stroke width in pixels is density times 2, so a density of 3.0 gives 6 px.
        lineMaskPaint.strokeWidth = context.resources.displayMetrics.density * SCALE_LINE_WIDTH_DP
        lineMaskPaint.strokeCap = Paint.Cap.ROUND
        lineMaskPaint.color = Color.WHITE

        lineBasePaint.style = Paint.Style.STROKE
        lineBasePaint.strokeWidth = context.resources.displayMetrics.density * SCALE_LINE_WIDTH_DP
        lineBasePaint.strokeCap = Paint.Cap.ROUND
        lineBasePaint.color = context.getThemeColorInt(R.attr.AppThemeScaleMarkBaseColor)

        // SRC_IN keeps the scale-mark pixels only where the mask already has alpha.
        lineTintPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scaleMark = BitmapFactory.decodeResource(context.resources, R.drawable.clock_scale_mark_fg)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val w = this.width
        val h = this.height

        val cx = w / 2.0f
        val cy = h / 2.0f

        // This throws IllegalArgumentException for a non-square view, because a radius taken from
        // the width is used on both axes.
        require(w == h)

        // Clearing the buffer stops the previous frame's mask from staying visible.
        compositeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val r = w / 2.0

        // This gives the number of ticks reached. For example, progress 0.374 gives ceil(37.4) =
        // 38, and with animationProgress 0.25 this gives t = 9.5, tFloor = 9 and tFrac = 0.5.
        val t = ceil(100 * progress) * animationProgress
        val tFloor = t.toInt()

        val shortLineLength = r * SHORT_SCALE_LINE_LENGTH_RATIO
        val longLineLength = r * LONG_SCALE_LINE_LENGTH_RATIO

        // 未到達部分にベースの短目盛を描画
        for (i in tFloor until 100) {
            drawLine(canvas, cx, r, cy, i, shortLineLength, lineBasePaint)
        }

        for (i in 0 until tFloor) {
            // 現在値描画
            val lineLength = if (i % 10 == 0) {
                // 大目盛
                longLineLength
            } else {
                // 小目盛
                shortLineLength
            }

            drawLine(compositeCanvas, cx, r, cy, i, lineLength, lineMaskPaint)
        }

        // 途中の数値を描画
        val tFrac = t - tFloor
        if (tFrac != 0.0) {
            val lineLength = if (tFloor % 10 == 0) longLineLength else shortLineLength
            // The partial tick grows inward from the rim, so tFrac 0.5 draws half its length.
            drawLine(compositeCanvas, cx, r, cy, tFloor, lineLength * tFrac, lineMaskPaint)
        }

        compositeCanvas.drawBitmap(scaleMark, 0f, 0f, lineTintPaint)
        canvas.drawBitmap(compositeBitmap, 0f, 0f, null)
    }

    private fun drawLine(canvas: Canvas, cx: Float, r: Double, cy: Float, i: Int, lineLength: Double, paint: Paint) {
        // Tick 0 sits at the top. Because y is subtracted in screen coordinates, rising indices go
        // clockwise, so i = 25 gives theta 0 at the right-hand side.
        val theta = Math.PI / 2.0 - (i / 100.0) * 2.0 * Math.PI
        val thetaCos = Math.cos(theta)
        val thetaSin = Math.sin(theta)
        // Each tick runs from the rim at radius r inward by lineLength along the same angle.
        canvas.drawLine(
                (cx + r * thetaCos).toFloat(), (cy - r * thetaSin).toFloat(),
                (cx + (r - lineLength) * thetaCos).toFloat(), (cy - (r - lineLength) * thetaSin).toFloat(), paint)
    }
}

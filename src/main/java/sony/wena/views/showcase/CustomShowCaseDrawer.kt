/*
 * Cuts a see-through rectangle the size of a given view out of the showcase overlay, centered on
 * the showcase point; the reported showcase size reads that same view, so it matches the hole.
 */
package sony.wena.views.showcase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View

import com.github.amlcurran.showcaseview.MaterialShowcaseDrawer

class CustomShowCaseDrawer(private val view: View) : MaterialShowcaseDrawer(view.resources) {

    override fun drawShowcase(buffer: Bitmap, x: Float, y: Float, scaleMultiplier: Float) {
        val canvas = Canvas(buffer)
        val eraser = Paint()
        eraser.color = 0xFFFFFF
        eraser.alpha = 0
        // With a source alpha of 0, MULTIPLY leaves the result alpha at 0, so every covered pixel
        // becomes transparent.
        eraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        eraser.isAntiAlias = true
        // The halves use integer division, so a width of 101 spans x - 50 to x + 50.
        canvas.drawRoundRect(x - getWidth() / 2, y - getHeight() / 2, x + getWidth() / 2, y + getHeight() / 2, 0f, 0f, eraser)
    }

    private fun getWidth(): Int {
        return view.width
    }

    private fun getHeight(): Int {
        return view.height
    }

    override fun getShowcaseWidth(): Int {
        return getWidth()
    }

    override fun getShowcaseHeight(): Int {
        return getHeight()
    }

}

/*
 * Builds styled text from one base string by attaching clickable, color, bold and underline spans
 * over every occurrence of given substrings, then hands it to a TextView. Each add method returns
 * the builder for chaining. Text-based variants find occurrences through forEachIndexOf and
 * delegate to setSpan calls on one shared SpannableStringBuilder.
 */
package sony.wena.util.viewutils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

class LinkSpannableBuilder(val context: Context, val baseText: String) {
    /**
     * The Int is a string resource id resolved through the context.
     */
    constructor(context: Context, baseText: Int) : this (context, context.getString(baseText))

    private val spannableStringBuilder = SpannableStringBuilder(baseText)

    fun addLinkSpan(partText: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, onClick: () -> Unit) =
            addLinkSpan(context.getString(partText), flags, onClick)

    /**
     * Each occurrence gets its own span, all sharing the same onClick. If partText never occurs,
     * nothing is added.
     */
    fun addLinkSpan(partText: String, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, onClick: () -> Unit): LinkSpannableBuilder {

        forEachIndexOf(partText) {
            addLinkSpan(it, it + partText.length, flags, onClick)
        }
        return this
    }

    /**
     * start and end are character offsets into baseText, with end exclusive.
     */
    fun addLinkSpan(start: Int, end: Int, flags: Int, onClick: () -> Unit): LinkSpannableBuilder {
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick()
            }
        }, start, end, flags)
        return this
    }

    fun addColorSpan(partText: Int, color: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) =
            addColorSpan(context.getString(partText), color, flags)
    fun addColorSpan(partText: String, color: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): LinkSpannableBuilder {
        forEachIndexOf(partText) {
            addColorSpan(it, it + partText.length, color, flags)
        }
        return this
    }

    fun addColorSpan(start: Int, end: Int, color: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): LinkSpannableBuilder {
        spannableStringBuilder.setSpan(ForegroundColorSpan(color), start, end, flags)
        return this
    }

    fun addBoldSpan(partText: String, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): LinkSpannableBuilder {
        forEachIndexOf(partText) {
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), it, it + partText.length, flags)
        }
        return this
    }

    fun addUnderBarSpan(partText: String, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): LinkSpannableBuilder {
        forEachIndexOf(partText) {
            spannableStringBuilder.setSpan(UnderlineSpan(), it, it + partText.length, flags)
        }
        return this
    }

    /**
     * Yields non-overlapping matches, because the search resumes after each match ends. For
     * example, baseText "aaaa" with partText "aa" yields 0 and 2, not 1.
     */
    fun forEachIndexOf(partText: String, onEach: (Int) -> Unit) {
        if (partText.isEmpty()) {
            return
        }
        var index = 0
        while (true) {
            index = baseText.indexOf(partText, index)
            if (index < 0) {
                return
            }

            require(index + partText.length <= baseText.length)

            onEach(index)
            index += partText.length
        }
    }

    /**
     * Returns the live builder rather than a copy, so later add calls still change the returned
     * text.
     */
    fun build(): CharSequence {
        return spannableStringBuilder
    }

    fun setTo(textView: TextView) {
        textView.text = spannableStringBuilder
        // Without LinkMovementMethod, ClickableSpan regions would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

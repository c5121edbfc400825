/*
 * Builds text in which given words link to web pages: every occurrence of each word gets a URL
 * span that opens its page when the text view has a link movement method.
 */
package sony.wena.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.Map;

public class TextViewWeblinkUtil {

    public static SpannableString createSpannableString(String text, Map<String, String> links, Context context) {
        SpannableString spannableString = new SpannableString(text);
        for (Map.Entry<String, String> link : links.entrySet()) {
            int start = text.indexOf(link.getKey());
            while (start >= 0) {
                int end = start + link.getKey().length();
                spannableString.setSpan(new URLSpan(link.getValue()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(link.getKey(), end);
            }
        }
        return spannableString;
    }
}

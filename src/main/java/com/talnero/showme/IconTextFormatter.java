/*
 * Puts an image of the drawable over the first occurrence of token in text. If token is absent,
 * indexOf gives -1 and setSpan throws.
 */
package com.talnero.showme;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public final class IconTextFormatter {
    public static CharSequence format(Context context, String text, String token, int drawableRes) {
        SpannableString s = new SpannableString(text);
        int at = text.indexOf(token);
        s.setSpan(new ImageSpan(context, drawableRes), at, at + token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}

/*
 * Turns an HTML string into styled Spanned text through Android's Html.fromHtml.
 */
package com.pelvaro.meinv;

import android.text.Html;
import android.text.Spanned;

public class ContentParse {

    public static Spanned getSimpleText(String text) {
        return Html.fromHtml(text);
    }
}

package com.selrevik.video.tv.utils

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/** A link that hands its URL to [click] instead of the default handler. */
class LinkSpan(private val click: (String) -> Unit, private val span: URLSpan) : ClickableSpan() {
    /**
     * The URL is read from the wrapped span at click time.
     */
    override fun onClick(widget: View) = click(span.url)
}

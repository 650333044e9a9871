/*
 * Wraps a parse failure in an exception whose message is the err_parse_failed string, looked up
 * when it is constructed.
 */
package com.selrevik.video.tv.net.exception

import com.selrevik.video.tv.R
import appcontext.ContextProvider

class ErrorResponseException(cause: Throwable) : Exception(
    ContextProvider.contextGetter().getString(R.string.err_parse_failed), cause
)

package retry

import okhttp3.Response

/**
 * Runs [action] up to [times] times (every attempt counted), until it gives a successful
 * response. Before each further attempt [onRetry] gets the number of attempts left and what the
 * failed one gave (its response, or its error). Null when no attempt succeeded.
 */
object FsRetryHandler {
    /**
     * A times of zero or less still makes one attempt before returning null.
     */
    fun retry(times: Int, onRetry: (Int, Response?, Throwable?) -> Unit, action: () -> Response?): Response? {
        var left = times
        while (true) {
            var response: Response? = null
            var error: Throwable? = null
            try {
                response = action()
                if (response != null && response.isSuccessful) return response
            } catch (e: Throwable) {
                error = e
            }
            // A failed response is closed here, so onRetry gets it already closed and can't read
            // its body.
            response?.close()
            left--
            if (left <= 0) return null
            onRetry(left, response, error)
        }
    }
}

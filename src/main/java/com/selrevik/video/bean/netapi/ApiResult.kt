package com.selrevik.video.bean.netapi

import com.selrevik.video.tv.netapi.BaseResponse

/** The outcome of an API call: its data when the server says it succeeded, or what went wrong. */
sealed class ApiResult<out T> {
    companion object {
        fun <T : BaseResponse> success(response: T): ApiResult<T> =
            if (response.isSucceed) ApiSuccess(response) else ApiError(response)

        /**
         * The Nothing type lets this fit any ApiResult<T>.
         */
        fun failure(error: Throwable): ApiResult<Nothing> = ApiError(error)
    }
}

class ApiSuccess<out T>(val data: T) : ApiResult<T>()

/** [response] is the unsuccessful response, or the error the call threw. */
class ApiError(val response: Any?) : ApiResult<Nothing>()

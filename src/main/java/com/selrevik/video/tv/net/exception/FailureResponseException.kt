package com.selrevik.video.tv.net.exception

/** The server answered, but said the call failed: its code and message. */
class FailureResponseException(val code: Int, msg: String) : Exception(msg)

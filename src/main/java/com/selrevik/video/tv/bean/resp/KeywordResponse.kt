package com.selrevik.video.tv.bean.resp

import com.selrevik.video.tv.bean.KeywordInfo
import com.selrevik.video.tv.netapi.BaseResponse

/** Keywords matching the typed text, then the hot words. */
class KeywordResponse(
    val list: List<KeywordInfo>? = null,
    val recommendedWords: List<KeywordInfo> = emptyList()
) : BaseResponse()

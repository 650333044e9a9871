package com.selrevik.video.tv.page.fragment

import java.util.HashMap

/**
 * 全局的Map, 按 Int 键存放结果回调
 */
object CallbackRegistry {
    /**
     * A plain HashMap with no synchronisation; entries stay until they are removed.
     */
    val callbacks = HashMap<Int, ResultCallback?>()

}

/*
 * Receives a result as one of three outcomes, each marked for main-thread delivery.
 */
package com.selrevik.video.tv.page.fragment

import androidx.annotation.MainThread

/**
 * 结果回调
 */
interface ResultCallback {
    @MainThread
    fun onConfirm()

    @MainThread
    fun onDismiss()

    @MainThread
    fun onCancel()
}

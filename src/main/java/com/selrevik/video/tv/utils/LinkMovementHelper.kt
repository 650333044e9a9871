/*
 * Hands out the platform's shared movement method for clickable text links.
 */
package com.selrevik.video.tv.utils

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

object LinkMovementHelper {
    fun getInstance(): MovementMethod = LinkMovementMethod.getInstance()
}

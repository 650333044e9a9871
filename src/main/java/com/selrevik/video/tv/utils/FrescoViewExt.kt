/*
 * Sets a Fresco view's image from a URI, with no caller context.
 */
package com.selrevik.video.tv.utils

import android.net.Uri
import com.selrevik.video.tv.views.FrescoView

fun FrescoView.loadUriImage(uri: Uri) = setImageURI(uri, null)

/*
 * Leaves the splash screen for the main activity, passing the ad under the "ad_item" extra.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import com.selrevik.video.bean.parcel.Ad

fun com.selrevik.video.tv.page.SplashActivity.startMainWithAd(ad: Ad) {
    val intent = Intent(this, MainActivity::class.java).apply { putExtra("ad_item", ad) }
    startActivityForResult(intent, 0)
    finish()
}

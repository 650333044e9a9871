/*
 * A suspend function object that passes the fragment's open flag to
 * AdultSettingManager.updateAdultMode whenever it is invoked.
 */
package com.selrevik.video.tv.page.fragment

import com.selrevik.video.tv.fragment.Cat2PasswordFragment
import com.selrevik.video.tv.vm.AdultSettingManager

class Cat2PasswordUpdateLambda(val fragment: Cat2PasswordFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        // The flag is read when invoke runs, not when the object is built, so later changes to
        // fragment.open are seen.
        AdultSettingManager.updateAdultMode(
            fragment.open,
        )
    }
}

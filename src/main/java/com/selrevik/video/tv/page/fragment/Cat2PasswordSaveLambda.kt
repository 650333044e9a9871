package com.selrevik.video.tv.page.fragment

import com.selrevik.video.tv.fragment.Cat2PasswordFragment
import com.selrevik.video.tv.vm.AdultSettingManager

/**
 * Applies the fragment's open value when invoked, so the value is read at call time, not at
 * construction.
 */
class Cat2PasswordSaveLambda(val fragment: Cat2PasswordFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        AdultSettingManager.updateAdultMode(
            fragment.open,
        )
    }
}

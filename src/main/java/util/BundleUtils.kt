/*
 * The put methods hand each value straight to the bundle. The getters accept a null bundle:
 * getString then gives null, and getInt gives the default it was passed.
 */
package util

import android.os.Bundle

/** Bundle access that a null bundle or value never breaks. */
object BundleUtils {
    fun putString(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
    fun putInt(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)
    fun putBoolean(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)
    fun getString(bundle: Bundle?, key: String): String? = bundle?.getString(key)
    fun getInt(bundle: Bundle?, key: String, def: Int): Int = bundle?.getInt(key, def) ?: def
}

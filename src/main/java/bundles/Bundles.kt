package bundles

import android.os.Bundle

/** Puts a value of the types the app saves; a null string is left out. */
fun Bundle.putSafely(key: String, value: Any?) {
    when (value) {
        // Null removes the key, so a value saved earlier does not linger.
        null -> remove(key)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        else -> throw IllegalArgumentException("unsupported value for $key: ${value.javaClass}")
    }
}

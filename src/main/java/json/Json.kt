/*
 * Kotlin shortcuts to and from JSON through the shared Gson.
 */
package json

import app.json.GsonHolder

inline fun <reified T> String.fromJson(): T? = GsonHolder.fromJson(T::class.java, this)

fun Any?.toJson(): String = GsonHolder.gson.toJson(this)

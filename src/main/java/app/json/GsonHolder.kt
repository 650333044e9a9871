package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    val gson: Gson

    /**
     * Adapters must be registered before create(); anything added to the builder afterwards does
     * not reach this shared Gson.
     */
    init {
        gson = GsonBuilder().create()
    }

    val defaultGson: Lazy<Gson> = lazy { Gson() }

    /** Null instead of a throw for text that is not JSON of that shape. */
    fun <T> fromJson(cls: Class<T>, json: String): T? =
        try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }

    fun toJson(obj: Any, gson: Gson): String = gson.toJson(obj)
}

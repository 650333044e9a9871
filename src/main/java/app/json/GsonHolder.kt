package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.selrevik.video.bean.netapi.response.MessageDeserializer
import com.selrevik.video.bean.netapi.response.StoryDeserializer
import com.selrevik.video.bean.parcel.Message
import com.selrevik.video.bean.parcel.Story

object GsonHolder {
    val gson: Gson

    /**
     * Adapters must be registered before create(); anything added to the builder afterwards does
     * not reach this shared Gson.
     */
    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Story::class.java, StoryDeserializer())
        gsonBuilder.registerTypeAdapter(Message::class.java, MessageDeserializer())
        gson = gsonBuilder.create()
    }
}

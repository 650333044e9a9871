package framework

import android.app.Application
import com.selrevik.video.tv.utils.PathConfig
import retrofit2.Retrofit

/**
 * The app framework's environment (set by BasicComponentsInitTask) and its text helpers.
 */
object StringUtils {
    /**
     * Reading any of these before setup assigns them throws.
     */
    lateinit var app: Application
    lateinit var retrofit: Retrofit
    lateinit var path: PathConfig

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun areEqual(a: String?, b: String?): Boolean = a == b
}

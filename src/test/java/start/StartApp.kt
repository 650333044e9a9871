package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrevik.video.tv.netapi.HostConfig
import java.io.File
import java.net.InetAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.ApiStubServer

/**
 * The README's start command (not a test): runs the program in its Android host as Android would
 * start it, against the stub API server, lets it settle, prints the texts on screen and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartApp {
    @Test
    fun start() {
        val server = ApiStubServer().start()
        HostConfig.hosts[1] = InetAddress.getLoopbackAddress().hostName
        HostConfig.currentHost = HostConfig.hosts[1]
        HostConfig.port = server.port
        println("API stub server on ${HostConfig.currentHost}:${server.port}")

        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )!!.activityInfo
        println("${app.javaClass.name} started; launching ${launcher.name}")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(activityClass, Intent(Intent.ACTION_MAIN)).setup().get()
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("On screen: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        server.stop()
    }
}

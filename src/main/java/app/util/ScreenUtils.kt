/*
 * Groups static helpers exposed to Java through @JvmStatic and @JvmField: argument and state
 * checks with message formatting, a channel factory, a QR-matrix penalty count, screen size
 * queries, image type constants, an HTTP retry loop, hash mixing, primitive boxing and byte
 * escaping. The helpers mostly stand alone. checkArgumentFormatted builds its message with
 * formatMessage, the width and height getters go through getScreenSize, smearedHash feeds smear,
 * and isWebpFormat compares against the companion's own ImageType instances. The companion holds
 * only read-only fields, so calls need no particular order.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t9
import com.google.android.gms.internal.measurement.t_2
import com.selrevik.video.tv.netapi.RetryInterceptor.ChainProceeder
import com.selrevik.video.tv.netapi.RetryInterceptor.RetryHandler
import flags.FlagDefinitions
import flags.ValueSupplier
import imageformat.ImageType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.a_2
import kotlinx.coroutines.channels.e_2
import kotlinx.coroutines.channels.g_2
import kotlinx.coroutines.channels.n_2
import kotlinx.coroutines.channels.o_2
import kotlinx.coroutines.channels.v_2
import okhttp3.Response
import provider.ContextProvider
import qrcode.QrMatrix

/**
 * get() evaluates t9.b.b().i() anew on each call and keeps nothing between calls.
 */
class ScreenUtils : ValueSupplier {

    override fun get(): Any? {
        val flagDefinitions = FlagDefinitions.all
        return t9.b.b().i()
    }

    companion object {

        @JvmField
        val SUPPLIER = ScreenUtils()

        @JvmField
        val SHARED_SUPPLIER = ScreenUtils()

        /**
         * isWebpFormat compares by identity, so only these instances match, not another ImageType
         * built with the same name.
         */
        @JvmField
        val JPEG = ImageType("JPEG")

        @JvmField
        val PNG = ImageType("PNG")

        @JvmField
        val GIF = ImageType("GIF")

        @JvmField
        val BMP = ImageType("BMP")

        @JvmField
        val ICO = ImageType("ICO")

        @JvmField
        val WEBP_SIMPLE = ImageType("WEBP_SIMPLE")

        @JvmField
        val WEBP_LOSSLESS = ImageType("WEBP_LOSSLESS")

        @JvmField
        val WEBP_EXTENDED = ImageType("WEBP_EXTENDED")

        @JvmField
        val WEBP_EXTENDED_WITH_ALPHA = ImageType("WEBP_EXTENDED_WITH_ALPHA")

        @JvmField
        val WEBP_ANIMATED = ImageType("WEBP_ANIMATED")

        @JvmField
        val HEIF = ImageType("HEIF")

        @JvmField
        val DNG = ImageType("DNG")

        // 按容量创建通道：0 为直接交接，-1 为合并，-2 为默认缓冲，Int.MAX_VALUE 为无限
        @JvmStatic
        fun <E> createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): a_2<E> {
            return when (capacity) {
                -2 -> e_2(
                    if (onBufferOverflow == BufferOverflow.SUSPEND) g_2.a_2.b else 1,
                    onBufferOverflow,
                    null
                )
                -1 -> {
                    // Throws IllegalArgumentException with this message when -1 is paired with any
                    // policy other than SUSPEND.
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    n_2(null)
                }
                0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    v_2(null)
                } else {
                    // Capacity 0 with a dropping policy becomes e_2 with capacity 1 rather than
                    // v_2.
                    e_2(1, onBufferOverflow, null)
                }
                Int.MAX_VALUE -> o_2(null)
                else -> if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                    // Capacity 1 with DROP_OLDEST builds the same n_2(null) as -1; capacity 1 with
                    // SUSPEND or DROP_LATEST gets e_2(1, ...).
                    n_2(null)
                } else {
                    e_2(capacity, onBufferOverflow, null)
                }
            }
        }

        // 连续五个及以上同色模块的罚分，按行或按列统计
        @JvmStatic
        fun runLengthPenalty(matrix: QrMatrix, isHorizontal: Boolean): Int {
            // Horizontal mode walks each row (cells[y][x]) and vertical mode each column, so one
            // call counts runs along one direction only.
            val outerLimit = if (isHorizontal) matrix.height else matrix.width
            val innerLimit = if (isHorizontal) matrix.width else matrix.height
            var penalty = 0
            for (outer in 0 until outerLimit) {
                var previous: Byte = -1
                var runLength = 0
                for (inner in 0 until innerLimit) {
                    val cells = matrix.cells
                    val current = if (isHorizontal) cells[outer][inner] else cells[inner][outer]
                    if (current == previous) {
                        runLength++
                    } else {
                        if (runLength >= 5) {
                            // A run of five or more costs 3 plus one per module past five: a run
                            // of 7 adds 5, while a run of 4 adds nothing.
                            penalty += runLength - 5 + 3
                        }
                        previous = current
                        runLength = 1
                    }
                }
                // Closes the run that reaches the end of the line; previous and runLength reset
                // for each line, so runs never join across lines.
                if (runLength >= 5) {
                    penalty += runLength - 5 + 3
                }
            }
            return penalty
        }

        @JvmStatic
        fun checkOptionalArgument(value: Boolean?) {
            // Null passes unchecked; only false throws.
            if (value != null && !value) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentWithMessage(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkArgumentFormatted(expression: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {
            if (!expression) {
                // A null template makes the !! throw NullPointerException instead, but only when
                // the check fails.
                throw IllegalArgumentException(formatMessage(errorMessageTemplate!!, *errorMessageArgs))
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                // A null message becomes the text null.
                throw NullPointerException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        // 依次替换 %s，多出的参数放在方括号中追加
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            val builder = StringBuilder(template.length + args.size * 16)
            var argIndex = 0
            var templateStart = 0
            // Stops when the arguments run out or no %s remains; unused %s stay literal, so ("%s
            // and %s", 1) gives "1 and %s".
            while (argIndex < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template.substring(templateStart, placeholderStart))
                builder.append(args[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template.substring(templateStart))
            // Leftover arguments go in brackets after the text: ("a %s", 1, 2, 3) gives "a 1 [2,
            // 3]".
            if (argIndex < args.size) {
                builder.append(" [")
                builder.append(args[argIndex])
                for (extraIndex in argIndex + 1 until args.size) {
                    builder.append(", ")
                    builder.append(args[extraIndex])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // 获取屏幕大小
        @JvmStatic
        fun getScreenSize(): Point {
            // Takes the Context from ContextProvider on each call. getRealSize reports the full
            // display size in pixels, without subtracting system decoration areas.
            val context = ContextProvider.contextGetter.invoke() as Context
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenSize = Point()
            windowManager.defaultDisplay.getRealSize(screenSize)
            return screenSize
        }

        // 获取屏幕宽度
        @JvmStatic
        fun getScreenWidth(): Int {
            // Each getter makes its own display query, so reading the width and the height
            // separately gives two independent measurements.
            return getScreenSize().x
        }

        // 获取屏幕高度
        @JvmStatic
        fun getScreenHeight(): Int {
            return getScreenSize().y
        }

        @JvmStatic
        fun isWebpFormat(imageType: ImageType?): Boolean {
            // WEBP_ANIMATED, every non-WebP type and null all return false.
            return imageType === WEBP_SIMPLE || imageType === WEBP_LOSSLESS ||
                imageType === WEBP_EXTENDED || imageType === WEBP_EXTENDED_WITH_ALPHA
        }

        // 请求不成功或抛出异常时重试，剩余次数用完后返回 null
        @JvmStatic
        fun retry(times: Int, retryHandler: RetryHandler, action: ChainProceeder): Response? {
            try {
                // times counts all attempts, including this one. With 3, a failure calls
                // retryHandler with 2 and retries, a second failure calls it with 1 and retries,
                // and the third failure returns null: three attempts and two handler calls.
                val response = action.invoke() as Response?
                if (response != null && response.isSuccessful) {
                    return response
                }
                val remaining = times - 1
                if (remaining > 0) {
                    retryHandler.invoke(remaining, response, null)
                    return retry(remaining, retryHandler, action)
                }
            } catch (e: Throwable) {
                // A thrown exception counts as a failed attempt; the handler receives a null
                // response together with the throwable.
                val remaining = times - 1
                if (remaining > 0) {
                    retryHandler.invoke(remaining, null, e)
                    return retry(remaining, retryHandler, action)
                }
            }
            // Reached when the attempts run out. With times of 1 or less only one attempt is made,
            // and an unsuccessful response from the last attempt is not returned.
            return null
        }

        // 打散哈希值的位分布
        @JvmStatic
        fun smear(hashCode: Int): Int {
            // The Long products are cut back with toInt, which matches 32-bit overflowing
            // multiplication; between the two products the bits are rotated left by 15.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun smearedHash(value: Any?): Int {
            // Null hashes as 0, and smear(0) is 0, so null and any value whose hashCode is 0 both
            // give 0.
            return smear(value?.hashCode() ?: 0)
        }

        // 基本类型转为对应的包装类型
        @JvmStatic
        fun wrap(type: Class<*>?): Class<*>? {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            // void maps to Void; reference classes and null come back unchanged.
            return if (type == Void.TYPE) Void::class.java else type
        }

        @JvmStatic
        fun callFunction(target: l_2, call: t_2, scope: s3_2, args: ArrayList<p_2>): p_2 {
            // Names that target.j accepts are looked up with target.s and must yield a j_2, which
            // is then called with scope and args. Otherwise only the name hasOwnProperty is
            // handled, and any other name throws IllegalArgumentException.
            val name = call.a
            if (target.j(name)) {
                val value = target.s(name)
                if (value !is j_2) {
                    throw IllegalArgumentException(String.format("%s is not a function", name))
                }
                return value.b(scope, args)
            }
            if ("hasOwnProperty" != name) {
                throw IllegalArgumentException(String.format("Object has no function %s", name))
            }
            m4_2.h("hasOwnProperty", 1, args)
            // Returns p_2.U when target.j accepts the text derived from the first argument, and
            // p_2.V otherwise.
            if (target.j(scope.b(args[0]).g())) {
                return p_2.U
            }
            return p_2.V
        }

        // 转义字节内容，不可打印的字节写成三位八进制
        @JvmStatic
        fun escapeBytes(bytes: d6_2): String {
            val builder = StringBuilder(bytes.h())
            var index = 0
            while (index < bytes.h()) {
                val value = bytes.e(index)
                // Quote, apostrophe, backslash and the control codes 7 to 13 get named escapes;
                // the checks compare the signed byte value.
                when (value.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (value >= 32 && value <= 126) {
                        builder.append(value.toInt().toChar())
                    } else {
                        builder.append('\\')
                        // Writes a backslash and three octal digits taken from the low eight bits:
                        // byte -56 (0xC8) gives 310 and byte 0 gives 000.
                        builder.append(((value.toInt() ushr 6 and 3) + 48).toChar())
                        builder.append(((value.toInt() ushr 3 and 7) + 48).toChar())
                        builder.append(((value.toInt() and 7) + 48).toChar())
                    }
                }
                index++
            }
            return builder.toString()
        }

        @JvmStatic
        fun equal(first: Any?, second: Any?): Boolean {
            // Two nulls are equal through ===, and equals runs only on a non-null first argument.
            return first === second || (first != null && first == second)
        }

        // UTF-8 中非后续字节（不是 10xxxxxx）
        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean {
            // Bytes are signed, so 0x80 to 0xBF are -128 to -65: 0xBF (-65) gives false, while
            // 0xC0 (-64) and all ASCII bytes give true.
            return value > -65
        }
    }
}

/*
 * Sets up the libraries that do not need PrefManager, in a fixed order: framework holders and the
 * native library loader first, then xlog file logging, then xCrash crash capture, then Fresco,
 * then EmojiCompat. The native loader is set before XCrash.init because xCrash's loader lambda
 * forwards to NativeLoaderHolder.libraryLoader. xlog is opened before the later Log calls so that
 * they reach its files. The Fresco memory cache size is worked out once from /proc/meminfo and
 * kept in a LongRef handed to MemorySupplier, and FrescoState.isInitialized stops Fresco from
 * being configured twice.
 */
package com.selrevik.video.tv.startup

import android.util.SparseIntArray
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.logging.FLog
import com.facebook.common.logging.FLogDefaultLoggingDelegate
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.imagepipeline.memory.PoolParams
import com.getkeepsafe.relinker.ReLinker
import com.selrevik.framework.util.NativeLoaderHolder
import com.selrevik.video.tv.R
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.utils.AppConstants
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import framework.StringUtils
import com.selrevik.video.tv.utils.PathConfig
import imagecache.FrescoMemoryHelper
import imagecache.FrescoState
import imagecache.FrescoTrimmer
import imagecache.MemorySupplier
import java.io.File
import java.io.RandomAccessFile
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import task.InitTask
import xcrash.XCrash

/**
 * 第三方库的初始化，这些初始化不依赖PrefManager
 */
object BasicComponentsInitTask : InitTask("BasicComponentsInitTask", true, true) {
    override fun run() {
        val config = AppConfig.config

        // app framework
        StringUtils.app = config.app
        StringUtils.retrofit = NetClients.retrofit
        StringUtils.path = PathConfig

        // native library loader
        NativeLoaderHolder.libraryLoader = LibraryLoader

        // Debug builds write every level and also echo logs to the console; other builds keep INFO
        // and above only, in an xlog folder under the app's private files dir.
        val logLevel =
            if (AppConfig.isDebug) Xlog.LEVEL_ALL else Xlog.LEVEL_INFO
        val logPath = AppConfig.context.filesDir.absolutePath + File.separator + "xlog"
        try {
            Xlog.open(true, logLevel, Xlog.AppednerModeAsync, logPath, AppConstants.logNamePrefix, "bella", "")
            Log.setLogImp(Xlog())

            Xlog.setConsoleLogOpen(AppConfig.isDebug)
        } catch (e: Throwable) {
            // A failed open is reported through android.util.Log, since xlog itself may be
            // unusable, and startup carries on.
            android.util.Log.e("Xlog", "init xlog failed.", e)
        }

        // crash catcher
        val crashDir = Ref.ObjectRef<File>()
        // One ObjectRef holds the crash directory and is shared by the Java, native and ANR
        // callbacks, so all three see the same File.
        crashDir.element = File(AppConstants.crashDir)
        val crashParams = XCrash.InitParameters()
        crashParams.setLogDir(AppConstants.crashLogDir)
        crashParams.setLogger(CrashLogger)
        // The lambda reads NativeLoaderHolder.libraryLoader each time it is called, so it uses the
        // loader assigned above.
        crashParams.setLibLoader { NativeLoaderHolder.libraryLoader(it) }
        crashParams.setJavaCallback(CrashMarkerCallback(crashDir))
        crashParams.setNativeCallback(CrashMarkerCallback(crashDir))
        crashParams.setAnrCallback(CrashMarkerCallback(crashDir))
        XCrash.init(AppConfig.context, crashParams)

        // 初始化fresco
        if (!FrescoState.isInitialized) {
            FLog.setLoggingDelegate(FLogDefaultLoggingDelegate.getInstance())

            val pattern: Pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)")
            var totalMem: Long = 0
            var freeMem: Long = 0
            try {
                RandomAccessFile("/proc/meminfo", "r").use { reader ->
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        val matcher: Matcher = pattern.matcher(line!!)
                        if (matcher.find()) {
                            val word: String = matcher.group(1)
                            val num: String = matcher.group(2)
                            // Names are compared whole, so a SwapCached line is not counted as
                            // Cached; free memory is MemFree + Buffers + Cached + SwapFree.
                            if (word == "MemTotal") {
                                totalMem = num.toLong()
                            } else if (word == "MemFree") {
                                freeMem += num.toLong()
                            } else if (word == "Buffers") {
                                freeMem += num.toLong()
                            } else if (word == "Cached") {
                                freeMem += num.toLong()
                            } else if (word == "SwapFree") {
                                freeMem += num.toLong()
                            }
                        }
                    }
                    // Example: MemFree 500000 and Cached 300000 sum to 800000, which becomes
                    // 819,200,000 bytes here.
                    totalMem *= 1024
                    freeMem *= 1024 // the unit is KB
                }
            } catch (t: Throwable) {
                // If reading fails before any free-memory line is summed, freeMem stays 0 and the
                // VM fallback below is used.
                Log.printErrStackTrace("", t, "get memory size from meminfo failed.")
            }
            // memory cache size, shared with the cache params supplier
            val cacheSize = Ref.LongRef()
            cacheSize.element = freeMem
            if (freeMem <= 0) {
                Log.w("FrescoManager", "get memory size failed, use vm memory")
                // The fallback is the JVM's current free heap, but never less than 100,000,000
                // bytes.
                cacheSize.element = max(Runtime.getRuntime().freeMemory(), 100 * 1000000L)
            }
            // Capping at Int.MAX_VALUE keeps the pool sizes below within Int range for toInt();
            // for example, 3,000,000,000 becomes 2,147,483,647.
            cacheSize.element = min(cacheSize.element, 0x7fffffffL)
            // cap to the configured maximum
            cacheSize.element = cacheSize.element.coerceAtMost(FrescoState.mMaxMemoryCap)
            val maxMem: Long = Runtime.getRuntime().maxMemory()
            val totalVmMem: Long = Runtime.getRuntime().totalMemory()
            Log.i(
                "FrescoManager",
                "fresco init with memory status : ${cacheSize.element}, $maxMem, $totalVmMem, $totalMem, $freeMem"
            )
            val poolConfigBuilder = PoolConfig.newBuilder()
            // The same trimmer registry goes to the pool config and the pipeline, and is later
            // registered for the app's component callbacks.
            poolConfigBuilder.setMemoryTrimmableRegistry(FrescoMemoryHelper.getTrimmer())
            val poolSize = cacheSize.element
            // The bitmap pool soft cap is half the cache size and the hard cap is three quarters
            // of it. The quarter is taken first with integer division, so 1,000,000,002 gives
            // 500,000,001 and 750,000,000.
            poolConfigBuilder.setBitmapPoolParams(PoolParams(
                (poolSize / 2).toInt(), (poolSize / 4 * 3).toInt(),
                SparseIntArray(0), 0, Int.MAX_VALUE, -1
            ))
            val poolFactory = PoolFactory(poolConfigBuilder.build())

            val pipelineBuilder = ImagePipelineConfig.newBuilder(AppConfig.context)
            // MemorySupplier receives the LongRef object itself, so it reads cacheSize.element
            // rather than a value captured here.
            pipelineBuilder.setBitmapMemoryCacheParamsSupplier(MemorySupplier(cacheSize))
            pipelineBuilder.setDownsampleEnabled(true)
            pipelineBuilder.setDiskCacheEnabled(true)
            pipelineBuilder.setMemoryChunkType(1)
            val diskCacheBuilder = DiskCacheConfig.newBuilder(AppConfig.context)
            // The main disk cache is limited to 5 * 8 MiB = 41,943,040 bytes.
            diskCacheBuilder.setMaxCacheSize((5 * 8 * 1024 * 1024).toLong())
            diskCacheBuilder.setDiskTrimmableRegistry(FrescoTrimmer.getInstance())
            pipelineBuilder.setMainDiskCacheConfig(diskCacheBuilder.build())
            pipelineBuilder.setMemoryTrimmableRegistry(FrescoMemoryHelper.getTrimmer())
            pipelineBuilder.setDownsampleEnabled(true)
            pipelineBuilder.setPoolFactory(poolFactory)

            Fresco.initialize(AppConfig.context, pipelineBuilder.build())

            // 在 fresco 完成初始化后，注册均衡回收内存
            AppConfig.context.registerComponentCallbacks(FrescoMemoryHelper.getTrimmer())

            // The flag is set only after initialize returns. If anything above throws, it stays
            // false and a later run tries again.
            FrescoState.isInitialized = true
        }

        // 适配表情符号
        EmojiCompat.init(FontRequestEmojiCompatConfig(AppConfig.context, FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )).setReplaceAll(true))
    }

    /**
     * Loads a native library by name through ReLinker and logs its progress to logcat. A null app
     * context or an empty name is rejected with IllegalArgumentException before loading starts.
     */
    private object LibraryLoader : (String) -> Unit {
        override fun invoke(name: String) {
            val nativeLoader = ReLinker.log { android.util.Log.d("ReLinker", it) }
            val context = AppConfig.context
            if (context == null) {
                throw IllegalArgumentException("Given context is null")
            }
            if (name.isEmpty()) {
                throw IllegalArgumentException("Given library is either null or empty")
            }
            android.util.Log.d("ReLinker", String.format("Beginning load of %s...", name))
            // The version argument is null, so only the library name is given to ReLinker.
            nativeLoader.loadLibrary(context, name, null as String?)
        }
    }
}

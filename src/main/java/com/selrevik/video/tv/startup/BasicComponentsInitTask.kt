package com.selrevik.video.tv.startup

import android.util.SparseIntArray
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import com.google.android.exoplayer2.analytics.w_2
import com.selrevik.framework.util.NativeLoaderHolder
import com.selrevik.video.tv.R
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.utils.AppConstants
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import framework.StringUtils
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
import logging.LogBridge
import app.tv.listener.n_2
import paths.PathConfig
import q3.p_2
import sink.DefaultSink
import task.InitTask
import xcrash.j_2
import y2.e0_2
import y2.f0_2
import y2.g0_2

/**
 * 第三方库的初始化，这些初始化不依赖PrefManager
 */
object BasicComponentsInitTask : InitTask("BasicComponentsInitTask", true, true) {
    /**
     * Sets up logging, crash capture, the image pipeline, the native loader and emoji fonts.
     * Nothing here may read PrefManager; that is left to CoreComponentsInitTask.
     */
    override fun run() {
        val config = AppConfig.config

        // app framework
        StringUtils.app = config.app
        StringUtils.retrofit = NetClients.retrofit
        StringUtils.path = PathConfig

        // native library loader
        NativeLoaderHolder.setLibraryLoader(LibraryLoader)

        val logLevel =
            if (AppConfig.isDebug) Xlog.LEVEL_ALL else Xlog.LEVEL_INFO
        val logPath = AppConfig.context.filesDir.absolutePath + File.separator + "xlog"
        // A failure to open xlog is only reported to the platform log, so the rest of startup
        // still runs without file logging.
        try {
            Xlog.open(true, logLevel, Xlog.AppednerModeAsync, logPath, AppConstants.logNamePrefix, "bella", "")
            Log.setLogImp(Xlog())

            // Console echo is turned on only in debug builds; release builds write to the xlog
            // files alone.
            Xlog.setConsoleLogOpen(AppConfig.isDebug)
        } catch (e: Throwable) {
            android.util.Log.e("Xlog", "init xlog failed.", e)
        }

        // crash catcher
        val crashDir = Ref.ObjectRef<File>()
        crashDir.element = File(AppConstants.crashDir)
        val crashParams = j_2.a_2()
        crashParams.b = AppConstants.crashLogDir
        crashParams.c = com.google.gson.internal.f_2()
        crashParams.d = androidx.constraintlayout.core.state.e_2(14)
        crashParams.e = n_2(crashDir, 7)
        crashParams.f = p_2(crashDir, 6)
        crashParams.h = w_2(crashDir)
        j_2.a(AppConfig.context, crashParams)

        // 初始化fresco
        if (!FrescoState.isInitialized) {
            LogBridge.setSink(DefaultSink())

            val pattern: Pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)")
            var totalMem: Long = 0
            var freeMem: Long = 0
            try {
                // Sums MemFree, Buffers, Cached and SwapFree as reclaimable memory. A line such as
                // "MemTotal: 2048000 kB" matches with group 1 "MemTotal" and group 2 "2048000".
                RandomAccessFile("/proc/meminfo", "r").use { reader ->
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        val matcher: Matcher = pattern.matcher(line!!)
                        if (matcher.find()) {
                            val word: String = matcher.group(1)
                            val num: String = matcher.group(2)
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
                    // /proc/meminfo reports kB, so 2048000 becomes 2097152000 bytes.
                    totalMem *= 1024
                    freeMem *= 1024 // the unit is KB
                }
            } catch (t: Throwable) {
                Log.printErrStackTrace("", t, "get memory size from meminfo failed.")
            }
            // memory cache size, shared with the cache params supplier
            val cacheSize = Ref.LongRef()
            cacheSize.element = freeMem
            // If meminfo could not be read or parsed, freeMem stays 0 and the free VM heap is used
            // instead, with a floor of 100,000,000 bytes.
            if (freeMem <= 0) {
                Log.w("FrescoManager", "get memory size failed, use vm memory")
                cacheSize.element = max(Runtime.getRuntime().freeMemory(), 100 * 1000000L)
            }
            // The value is clamped to Int.MAX_VALUE here and then to mMaxMemoryCap, so the Int
            // conversions below cannot overflow.
            cacheSize.element = min(cacheSize.element, 0x7fffffffL)
            // cap to the configured maximum
            cacheSize.element = cacheSize.element.coerceAtMost(FrescoState.mMaxMemoryCap)
            val maxMem: Long = Runtime.getRuntime().maxMemory()
            val totalVmMem: Long = Runtime.getRuntime().totalMemory()
            Log.i(
                "FrescoManager",
                "fresco init with memory status : ${cacheSize.element}, $maxMem, $totalVmMem, $totalMem, $freeMem"
            )
            val poolConfigBuilder = e0_2.a_2()
            poolConfigBuilder.b = FrescoMemoryHelper.getTrimmer()
            // With a 400,000,000 byte cache, the pool sizes are 200,000,000 and 300,000,000, that
            // is half and three quarters of the cache.
            val poolSize = cacheSize.element
            poolConfigBuilder.a = g0_2(
                (poolSize / 2).toInt(), (poolSize / 4 * 3).toInt(),
                SparseIntArray(0), -1
            )
            val poolFactory = f0_2(e0_2(poolConfigBuilder))

            val pipelineBuilder = com.facebook.imagepipeline.core.g_2.a_2(AppConfig.context)
            // The supplier reads the same LongRef, so it sees the capped size computed above.
            pipelineBuilder.a = MemorySupplier(cacheSize)
            pipelineBuilder.c = true
            pipelineBuilder.h = true
            pipelineBuilder.d = 1
            val diskCacheBuilder = y0.c_2.b(AppConfig.context)
            // 5 * 8 * 1024 * 1024 = 41,943,040 bytes, which is 40 MiB of disk cache.
            diskCacheBuilder.b = (5 * 8 * 1024 * 1024).toLong()
            diskCacheBuilder.d = FrescoTrimmer.getInstance()
            pipelineBuilder.e = y0.c_2(diskCacheBuilder)
            pipelineBuilder.f = FrescoMemoryHelper.getTrimmer()
            pipelineBuilder.c = true
            pipelineBuilder.g = poolFactory

            // The trimmer is registered only after the pipeline exists, so a trim callback cannot
            // reach an uninitialised cache.
            o1.b.a(AppConfig.context, com.facebook.imagepipeline.core.g_2(pipelineBuilder))

            // 在 fresco 完成初始化后，注册均衡回收内存
            AppConfig.context.registerComponentCallbacks(FrescoMemoryHelper.getTrimmer())

            // The flag is set last. If anything above throws, the next run repeats the whole
            // setup.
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
     * A native library loader. It rejects an empty library name and a missing context before any
     * load is attempted.
     */
    private object LibraryLoader : (String) -> Unit {
        override fun invoke(name: String) {
            val nativeLoader = f3.g_2()
            nativeLoader.d = com.google.android.exoplayer2.extractor.amr.a_2(16)
            val context = AppConfig.context
            if (context == null) {
                throw IllegalArgumentException("Given context is null")
            }
            if (name.isEmpty()) {
                throw IllegalArgumentException("Given library is either null or empty")
            }
            nativeLoader.c("Beginning load of %s...", name)
            nativeLoader.b(context, name, null)
        }
    }
}

package com.selrevik.framework.util

import java.io.File
import java.io.FileFilter

/** Accepts the per-core directories cpu0, cpu1 ... */
class CpuDirFilter : FileFilter {
    /**
     * The match is exact, so names like cpufreq or cpuidle are rejected.
     */
    override fun accept(file: File): Boolean = file.name.matches(Regex("cpu[0-9]+"))
}

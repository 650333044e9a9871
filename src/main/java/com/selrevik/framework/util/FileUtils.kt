package com.selrevik.framework.util

import java.io.File
import java.io.IOException
import java.io.InputStream

object FileUtils {
    /** Deletes a file, or a directory with everything in it. */
    fun delete(file: File) {
        // Returns nothing, so a partial deletion is not reported.
        file.deleteRecursively()
    }

    @Throws(IOException::class)
    fun ensureDir(dir: File) {
        // An existing directory passes; a file in its place makes mkdirs fail, and this throws.
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot create $dir")
    }

    /** Writes the stream to [file], creating its directory; false when that fails. */
    fun saveStream(input: InputStream, file: File): Boolean =
        try {
            file.parentFile?.let { ensureDir(it) }
            file.outputStream().use { input.copyTo(it) }
            true
        } catch (e: IOException) {
            // Removes the partial file, so a failed copy leaves nothing behind.
            file.delete()
            false
        }

    /** Leaves [dir] existing and empty. */
    fun clearDir(dir: File) {
        // listFiles is null when dir is missing or not a directory, and then dir is just created.
        dir.listFiles()?.forEach { it.deleteRecursively() }
        ensureDir(dir)
    }

    @Throws(IOException::class)
    fun createFile(file: File) {
        file.parentFile?.let { ensureDir(it) }
        // An existing file is left as it is.
        if (!file.exists() && !file.createNewFile()) throw IOException("cannot create $file")
    }

    /** The used share of the partition that holds [file], e.g. "37.5% of 64.0GB". */
    fun getExhaust(file: File): String {
        val total = file.totalSpace
        // totalSpace is 0 for a missing path, so this avoids dividing by zero.
        if (total <= 0) return "unknown"
        val used = total - file.freeSpace
        return String.format("%.1f%% of %.1fGB", used * 100.0 / total, total / 1024.0 / 1024.0 / 1024.0)
    }
}

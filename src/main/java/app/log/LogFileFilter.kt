/*
 * Selects log files from a directory listing by name, using a prefix or suffix test chosen at
 * construction.
 */
package app.log

import java.io.File
import java.io.FilenameFilter

// 模式 0 接受 event 开头的文件，其余模式接受 .xlog 文件
class LogFileFilter(val mode: Int) : FilenameFilter {


    override fun accept(dir: File?, name: String?): Boolean {
        // A null name throws.
        return name!!.let {
            when (mode) {
                EVENT_MODE -> it.startsWith("event")
                else -> it.endsWith(".xlog")
            }

        }
    }

    companion object {
        const val EVENT_MODE = 0
    }
}

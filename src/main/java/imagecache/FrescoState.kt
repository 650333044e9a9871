package imagecache

/** Whether Fresco was set up, and the cap of its bitmap memory cache. */
object FrescoState {
    /**
     * Volatile, so a read on any thread sees that setup finished.
     */
    @Volatile
    var isInitialized = false

    /** 1/4 of the VM heap at most. */
    val mMaxMemoryCap: Long = Runtime.getRuntime().maxMemory() / 4
}

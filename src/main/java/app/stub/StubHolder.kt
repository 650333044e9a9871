package app.stub

object StubHolder {
    private var instance: StubImpl? = null

    @JvmStatic
    fun initWith(name: String) {
        getInstance()
    }

    @JvmStatic
    fun ensure() {
        getInstance()
    }

    interface Marker

    fun getInstance(): Marker {
        val current = instance
        if (current != null) {
            return current
        }
        // Only the creation is locked; the field is read without the lock first
        synchronized(StubHolder::class.java) {
            // The cached field is not re-checked inside the lock, so two racing first callers can
            // each create and return a different StubImpl.
            val created = StubImpl()
            instance = created
            return created
        }
    }

    @JvmStatic
    fun isAvailable(): Boolean {
        getInstance()
        // Always reports false; the call above only forces the instance to exist.
        return false
    }
}

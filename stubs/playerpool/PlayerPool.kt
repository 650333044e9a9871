// Stand-in for GSYVideoPlayer's pool of managed players (served by no registry here).
package playerpool

class PlayerPool private constructor() {
    var items: MutableList<Any> = ArrayList()

    companion object {
        private val instance = PlayerPool()

        fun get(): PlayerPool = instance
    }
}

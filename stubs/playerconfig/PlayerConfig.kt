// Stand-in for GSYVideoPlayer's player and cache factories (served by no registry here): which
// player manager and cache manager classes the player uses.
package playerconfig

object PlayerConfig {
    var playerManagerClass: Class<*>? = null
    var cacheManagerClass: Class<*>? = null
}

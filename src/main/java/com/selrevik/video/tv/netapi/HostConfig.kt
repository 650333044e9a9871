package com.selrevik.video.tv.netapi

object HostConfig {
    val state = java.lang.Object()
    /**
     * currentHost starts as the first entry and is read once by NetClients.
     */
    val hosts = arrayOf(
        "api.alpha.example",
        "api.bravo.example",
        "api.charlie.example",
        "api.delta.example",
        "api.echo.example",
        "api.foxtrot.example",
    )

    // Host used for the API base URL
    var currentHost = hosts[0]

    // Port of the API hosts; -1 keeps the scheme's default
    @Volatile
    var port = -1
}

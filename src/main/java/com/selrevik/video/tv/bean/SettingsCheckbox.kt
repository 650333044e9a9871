package com.selrevik.video.tv.bean

/** The options of the personal settings page. */
enum class CheckId { CAT2, PLAYER_CORE }

/** One on/off option of the personal settings page. */
class SettingsCheckbox(val id: CheckId)

package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * The newest app version: its name, release notes and download page.
 */
@Keep
data class VersionData(var version: String? = null, var content: String? = null, var url: String? = null)

@Keep
data class AnnouncementData(var forceShow: Boolean = false, var content: String? = null)

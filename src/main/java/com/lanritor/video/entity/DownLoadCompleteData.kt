package com.lanritor.video.entity

import androidx.annotation.Keep

import com.arialyy.aria.core.download.DownloadEntity
import com.lanritor.video.dbentity.DbDownLoad

/**
 * A finished Aria task with the row the app stored for it.
 */
@Keep
data class DownLoadCompleteData(var downloadEntity: DownloadEntity? = null, var dbDownLoad: DbDownLoad? = null)

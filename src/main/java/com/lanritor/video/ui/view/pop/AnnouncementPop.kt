package com.lanritor.video.ui.view.pop

import android.content.Context

/**
 * The server's announcement.
 */
class AnnouncementPop(context: Context) : TextPop(context, "公告")

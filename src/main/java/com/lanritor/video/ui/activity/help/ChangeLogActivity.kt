package com.lanritor.video.ui.activity.help

/**
 * assets/help/changeLog.md, rendered as markdown.
 */
class ChangeLogActivity : HelpTextActivity("help/changeLog.md", "更新日志")

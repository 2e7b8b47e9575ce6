package com.lanritor.video.ui.activity.help

/**
 * assets/help/appHelp.md, rendered as markdown.
 */
class DirectionsUseActivity : HelpTextActivity("help/appHelp.md", "使用说明")

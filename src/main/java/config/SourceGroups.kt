package config

/**
 * Groups of video sources.
 */
object SourceGroups {
    /** Adult sources: shown only when the browse watch mode (wbg.video.browse.watch.mode) is on. */
    const val ADULT = "成人"

    /**
     * The groups left out of browsing and search while the watch mode is off.
     */
    fun hidden(): List<String> = listOf(ADULT)
}

package floatmode

/**
 * How the player keeps playing when the user leaves the detail page.
 */
enum class FloatMode(val label: String) {
    NONE("关闭小窗"),
    IN_APP("应用内小窗"),
    SYSTEM("系统悬浮窗")
}

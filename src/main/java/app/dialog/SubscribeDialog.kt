package app.dialog

/**
 * Where a subscription reports its progress.
 */
interface SubscribeDialog {
    fun updateMessage(message: String)
}

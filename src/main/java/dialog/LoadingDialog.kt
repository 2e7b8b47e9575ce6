/*
 * Keeps the latest loading message in a field and shows it in a padded TextView built in onCreate.
 * updateMessage works both before and after the view exists.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.dialog.SubscribeDialog
import com.blankj.utilcode.util.SizeUtils

/**
 * A plain dialog showing what is being loaded.
 */
class LoadingDialog(context: Context, private var message: String = "加载中") : Dialog(context), SubscribeDialog {
    private lateinit var textView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textView = TextView(context).apply {
            val padding = SizeUtils.dp2px(24f)
            setPadding(padding, padding, padding, padding)
            text = message
        }
        setContentView(textView)
    }

    override fun updateMessage(message: String) {
        this.message = message
        // Before onCreate the new text is only stored, and onCreate shows it later. After that,
        // the change is posted so it runs on the view's thread.
        if (::textView.isInitialized) textView.post { textView.text = message }
    }
}

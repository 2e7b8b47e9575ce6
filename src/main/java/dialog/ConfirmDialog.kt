package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Asks the user to confirm; onConfirm runs on 确定. */
fun showConfirmDialog(context: Context, title: String, message: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定") { _, _ -> onConfirm() }
        .show()
}

/*
 * Sets one click listener on many views at once and shows short toasts through utilcode's
 * ToastUtils.
 */
package utils

import android.view.View
import com.blankj.utilcode.util.ToastUtils

object UiUtils {
    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }

    fun showToast(text: String) {
        ToastUtils.showShort(text)
    }
}

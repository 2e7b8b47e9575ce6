/*
 * A centered popup form that either adds a new parse source or edits the one passed in. updateView
 * fills the fields for editing and wires the close, test and save buttons. Testing and saving both
 * run collectInput first, which validates the text fields and writes them into dbParseSource.
 * Saving then stores the source through VideoDatabase, runs saveCallback and dismisses the popup.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lanritor.video.databinding.PopEditParseSourceBinding
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.videp11.R
import app.database.VideoDatabase
import kotlinx.coroutines.launch
import repository.CategoryRepository
import ext.setThrottledClick

class EditParseSourcePop(context: Context, var dbParseSource: DbParseSource?) : CenterPopupView(context) {
    private val mViewBinding by viewBinding(PopEditParseSourceBinding::bind, R.id.pop_root)
    /**
     * Set by updateView to whether a source was passed in. collectInput uses it to choose between
     * updating that source in place and building a new, name-checked one.
     */
    var edit = false
    var saveCallback: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        updateView()
    }

    fun testSource() {
        KeyboardUtils.hideSoftInput(this)
        if (!collectInput()) {
            return
        }
        // The test runs on the popup's lifecycle scope. The !! holds here because collectInput
        // returned true, and a true result always leaves dbParseSource set.
        lifecycleScope.launch {
            if (CategoryRepository.testSource(dbParseSource!!)) {
                ToastUtils.showShort("测试成功")
            } else {
                ToastUtils.showShort("测试失败")
            }
        }
    }


    fun updateView() {
        edit = dbParseSource != null
        if (!edit) {
            mViewBinding.tvTitle.text = "新增解析"
        } else {
            mViewBinding.tvTitle.text = "修改解析"
        }
        if (edit) {
            val parseSource = dbParseSource!!
            mViewBinding.etName.text = parseSource.name
            mViewBinding.etUrl.text = parseSource.url
            // Any source passed in for editing must have enable set.
            mViewBinding.switcher.setChecked(parseSource.enable!!)
        }
        mViewBinding.ivClose.setThrottledClick {
            dismiss()
        }
        mViewBinding.btnTest.setThrottledClick {
            testSource()
        }
        mViewBinding.btnSave.setThrottledClick {
            save()
        }
    }

    // Validates the form and copies its values into dbParseSource
    fun collectInput(): Boolean {
        val name: String = mViewBinding.etName.text.toString()
        val url: String = mViewBinding.etUrl.text.toString()
        if (name.isEmpty()) {
            ToastUtils.showShort("名称不能为空")
            return false
        }
        if (url.isEmpty()) {
            ToastUtils.showShort("url不能为空")
            return false
        }
        // Name uniqueness is checked only when adding; in edit mode the name is written back
        // without this lookup.
        if (!edit && VideoDatabase.containsParseSourceName(name)) {
            ToastUtils.showShort("name不能重复")
            return false
        }
        if (edit) {
            dbParseSource?.apply {
                this.name = name
                this.url = url
                this.enable = mViewBinding.switcher.isChecked()
            }
        } else {
            // A new source takes the name as its title too and is marked not built-in.
            dbParseSource = DbParseSource().apply {
                this.title = name
                this.name = name
                this.url = url
                this.enable = mViewBinding.switcher.isChecked()
                this.builtIn = false
            }
        }
        return true
    }

    fun save() {
        if (!collectInput()) {
            return
        }
        // The !! holds because collectInput succeeded just above.
        VideoDatabase.saveParseSource(dbParseSource!!)
        // The callback runs after the save call returns and before the popup closes.
        saveCallback()
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.pop_edit_parse_source
}

/*
 * Edits player preferences stored through SPStaticUtils and read elsewhere, including by
 * VideoDetailNewActivity. Two switches write straight to boolean keys. The speed list and the
 * float-mode list each mark the stored value. A tap keeps exactly one item selected and writes the
 * picked value at once.
 */
package com.lanritor.video.ui.activity.setting

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.SPStaticUtils
import com.lanritor.video.databinding.ActivityPlayerSettingBinding
import com.lanritor.video.entity.VideoFloatMode
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.video.ui.adapter.PlayerFloatListAdapter
import com.lanritor.video.ui.adapter.PlayerSpeedListAdapter
import com.lanritor.videp11.R
import floatmode.FloatMode
import helper.EmptyStateHelper

/**
 * The player's settings: the bottom progress bar, exact-title search, the default speed and the
 * float mode; each choice is saved at once.
 */
class PlayerSettingActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityPlayerSettingBinding::bind, R.id.ll_root)

    override fun getLayoutId() = R.layout.activity_player_setting

    override fun getPageTitle() = "播放设置"

    override fun setupViews() {
        // Both switches are on when their key has never been written.
        for ((switcher, key) in listOf(mViewBinding.swBottomBar to "wbg.video.player.bottom.bar", mViewBinding.swSearchMode to "wbg.video.search.mode")) {
            switcher.setChecked(SPStaticUtils.getBoolean(key, true))
            switcher.setOnCheckedChangeListener { SPStaticUtils.put(key, it) }
        }
        // The default is 1f. Only an item whose speed equals the stored value exactly is marked,
        // so none is marked if the stored speed is not in the list.
        val speed = SPStaticUtils.getFloat(SPEED, 1f)
        mViewBinding.rvSpeed.adapter = PlayerSpeedListAdapter().apply {
            setList(EmptyStateHelper.getVideoSpeeds().onEach { it.sel = it.speed == speed })
            setOnItemClickListener { _, _, position ->
                data.forEachIndexed { i, it -> it.sel = i == position }
                notifyDataSetChanged()
                SPStaticUtils.put(SPEED, data[position].speed!!)
            }
        }
        // Stored as the enum's name, with FloatMode.NONE when unset; a stored name that matches no
        // current value leaves no item marked.
        val mode = SPStaticUtils.getString(FLOAT_MODE, FloatMode.NONE.name)
        mViewBinding.rvFloat.adapter = PlayerFloatListAdapter().apply {
            setList(FloatMode.values().map { VideoFloatMode(it, it.name == mode) })
            setOnItemClickListener { _, _, position ->
                data.forEachIndexed { i, it -> it.sel = i == position }
                notifyDataSetChanged()
                SPStaticUtils.put(FLOAT_MODE, data[position].mode.name)
            }
        }
    }

    override fun onClick(v: View) {
    }

    companion object {
        /** The speed the player starts at. */
        const val SPEED = "wbg.video.player.speed"
        /**
         * Holds a FloatMode name; any value other than NONE lets VideoDetailNewActivity keep its
         * small-window controls.
         */
        const val FLOAT_MODE = "wbg.video.float.mode"
    }
}

/*
 * Shows a drawer popup with two seek bars that set how many seconds to skip at the start and at
 * the end of a video. Callers call setSkipRange and both callback setters before the popup is
 * created, because onCreate reads the stored values only once. While the user drags a bar, its
 * label is reformatted as minutes and seconds. The matching callback fires only when the finger is
 * released.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import com.lxj.xpopup.core.DrawerPopupView
import com.lanritor.video.databinding.PopVideoSkipBinding
import com.lanritor.videp11.R

class SelVideoSkipPop(context: Context) : DrawerPopupView(context) {
    // Edit mode binds eagerly; at runtime the binding is resolved lazily from the pop_root view.
    private val bindingDelegate: ViewBindingProperty<SelVideoSkipPop, PopVideoSkipBinding> = if (isInEditMode) {
        EagerViewBindingProperty(PopVideoSkipBinding.bind(this))
    } else {
        // The root binder finds the pop_root view and binds it on first access; requireViewById
        // throws if that id is missing, so mViewBinding may only be read once the layout exists,
        // from onCreate onward.
        LazyViewBindingProperty(
            SelVideoSkipPopBindingConsumer.instance,
            SelVideoSkipPopRootBinder(R.id.pop_root)
        )
    }
    private val mViewBinding: PopVideoSkipBinding by bindingDelegate
    /**
     * Neither callback has a default, so its setter must run before the user releases that bar, or
     * onStopTrackingTouch throws UninitializedPropertyAccessException.
     */
    lateinit var startSeekBarChange: (Int) -> Unit
    lateinit var endSeekBarChange: (Int) -> Unit

    fun setOnStartSeekBarChange(seekBarChange: (Int) -> Unit) {
        startSeekBarChange = seekBarChange
    }

    fun setOnEndSeekBarChange(seekBarChange: (Int) -> Unit) {
        endSeekBarChange = seekBarChange
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_skip
    }

    /**
     * Both values are in seconds and become seek bar progress; they are read only in onCreate.
     */
    var startSkip: Int = 0
    var endSkip: Int = 0

    /**
     * This only stores the values, so calling it after the popup is created leaves the shown bars
     * and labels unchanged.
     */
    fun setSkipRange(start: Int, end: Int) {
        startSkip = start
        endSkip = end
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvStartSkip.text ="跳过片头:${formatSeconds(startSkip)}"
        mViewBinding.tvEndSkip.text ="跳过片尾:${formatSeconds(endSkip)}"
        // The progress is set before the listeners are attached, so no onProgressChanged runs
        // here; this is why the two labels are filled in directly above.
        mViewBinding.seekBarStart.progress = startSkip
        mViewBinding.seekBarEnd.progress = endSkip
        mViewBinding.seekBarStart.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label reads seekBar.progress on each change, so it follows every step of a
                // drag.
                mViewBinding
                    .tvStartSkip
                    .text ="跳过片头:${formatSeconds(seekBar.progress)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The caller gets one final value per drag instead of every intermediate step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                startSeekBarChange.invoke(seekBar.progress)
            }
        })
        mViewBinding
            .seekBarEnd
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    mViewBinding
                        .tvEndSkip
                        .text = "跳过片尾:${formatSeconds(seekBar.progress)}"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    endSeekBarChange.invoke(seekBar.progress)
                }
            })
    }

    /**
     * Whole seconds are split into minutes and a remainder, e.g. 125 gives 2 and 5, shown as "2 分
     * 5 秒".
     */
    fun formatSeconds(seconds: Int): String {
        val minute = seconds / 60
        val second = seconds % 60
        return "$minute 分 $second 秒"
    }


    /**
     * This is handed to the lazy delegate as its consumer, and consume does nothing with the
     * binding.
     */
    class SelVideoSkipPopBindingConsumer private constructor() :
        (PopVideoSkipBinding) -> Unit {
        override fun invoke(binding: PopVideoSkipBinding) {
            consume(binding)
        }

        fun consume(it: PopVideoSkipBinding) {
        }

        companion object {
            val instance: SelVideoSkipPopBindingConsumer = SelVideoSkipPopBindingConsumer()
        }
    }

    class SelVideoSkipPopRootBinder(private val viewId: Int) :

        (ViewGroup) -> PopVideoSkipBinding {
        override fun invoke(viewGroup: ViewGroup): PopVideoSkipBinding {
            val view = ViewCompat.requireViewById<View>(viewGroup, viewId)
            return PopVideoSkipBinding.bind(view)
        }
    }
}

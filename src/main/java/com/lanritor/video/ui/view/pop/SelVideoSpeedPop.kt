/*
 * Shows a drawer popup listing VideoSpeed entries in a RecyclerView and scrolls to the currently
 * selected one. setData must run first because it creates the adapter that setItemClick and
 * onCreate both use. Tapping an entry passes its position to the caller's callback and then closes
 * the popup.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.DrawerPopupView
import com.lanritor.video.databinding.PopVideoSpeedBinding
import com.lanritor.video.entity.VideoSpeed
import com.lanritor.video.ui.adapter.VideoSpeedListAdapter
import com.lanritor.videp11.R

class SelVideoSpeedPop(context: Context) : DrawerPopupView(context) {
    /**
     * Only setData assigns this, so calling setItemClick or showing the popup before setData
     * throws.
     */
    lateinit var adapter: VideoSpeedListAdapter


    companion object {
        /**
         * The callback gets only the position, and the dismiss that follows means any pick closes
         * the popup.
         */
        private fun dispatchItemClick(itemClick: (position: Int) -> Unit, selVideoSpeedPop: SelVideoSpeedPop, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            itemClick.invoke(position)
            selVideoSpeedPop
                .dismiss()
        }
    }

    // Edit mode binds eagerly; at runtime the binding is resolved lazily from the pop_root view.
    private val bindingDelegate: ViewBindingProperty<SelVideoSpeedPop, PopVideoSpeedBinding> = if (isInEditMode) {
        EagerViewBindingProperty(PopVideoSpeedBinding.bind(this))
    } else {
        LazyViewBindingProperty(
            SelVideoSpeedPopBindingConsumer.instance,
            SelVideoSpeedPopRootBinder(R.id.pop_root)
        )
    }
    private val mViewBinding: PopVideoSpeedBinding by bindingDelegate
    override fun onCreate() {
        super.onCreate()
        // The loop takes the first item whose sel is exactly true; sel values [false, true, true]
        // give 1. An empty list, or one with only false or null, falls back to 0.
        var currentIndex=-1
        for ((i,data) in adapter.data.withIndex()) {
            if(data.sel==true){
                currentIndex=i
                break
            }
        }
        if(currentIndex==-1){
            currentIndex=0
        }
        mViewBinding.rvSpeed.scrollToPosition(currentIndex)
        mViewBinding.rvSpeed.adapter=adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_speed
    }

    fun setData(list: List<VideoSpeed>) {
        // Each call builds a new adapter and drops any click listener set earlier, so setItemClick
        // must come after the last setData.
        adapter = VideoSpeedListAdapter().apply {
            setList(list)
        }
    }

    fun setItemClick(itemClick: (position:Int)->Unit) {
        // Inside this lambda, this refers to the popup, which is passed along so dispatchItemClick
        // can dismiss it.
        adapter.setOnItemClickListener { adapter, view, position -> dispatchItemClick(itemClick,this,adapter,view,position) }
    }


    class SelVideoSpeedPopBindingConsumer private constructor() :
        (PopVideoSpeedBinding) -> Unit {
        override fun invoke(binding: PopVideoSpeedBinding) {
            consume(binding)
        }

        fun consume(it: PopVideoSpeedBinding) {
        }

        companion object {
            val instance: SelVideoSpeedPopBindingConsumer = SelVideoSpeedPopBindingConsumer()
        }
    }

    class SelVideoSpeedPopRootBinder(private val viewId: Int) :

        (ViewGroup) -> PopVideoSpeedBinding {
        /**
         * This binds the pop_root view found inside the popup; requireViewById throws if the id is
         * missing.
         */
        override fun invoke(viewGroup: ViewGroup): PopVideoSpeedBinding {
            val view = ViewCompat.requireViewById<View>(viewGroup, viewId)
            return PopVideoSpeedBinding.bind(view)
        }
    }
}

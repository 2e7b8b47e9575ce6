/*
 * Shows one Aria download task as a row. The app's stored record supplies the picture and title,
 * and the DownloadEntity supplies the progress, size, time left, and speed or state. The caller
 * pushes each new entity through setData, which rewrites the texts and picks which buttons show.
 * The buttons resume, stop or cancel the task by its id, and delete also removes the stored record
 * and the row itself.
 */
package com.lanritor.video.ui.view.layout

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.database.VideoDatabase
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.inf.IEntity
import com.lanritor.video.databinding.ItemDownloadingBinding
import com.lanritor.videp11.R
import ext.gone
import image.ImageLoader

/**
 * One unfinished Aria task: its progress, speed and state, with buttons that act on the task.
 */
@SuppressLint("ViewConstructor")
class DownloadingLayout(context: Context, entity: DownloadEntity) : FrameLayout(context) {
    /**
     * Inflates with this as the parent for layout params but without attaching, then adds the view
     * by hand, so the binding wraps that inflated root.
     */
    private val binding = ItemDownloadingBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.item_downloading, this, false).also { addView(it) }
    )
    val taskId: Long = entity.id

    /** The app's row of the task, read once: setData runs on every progress event. */
    private val download = VideoDatabase.getDownloadByTaskId(taskId)

    init {
        ImageLoader.load(binding.ivImg, download?.pic)
        binding.btnStart.setOnClickListener { Aria.download(context).load(taskId).resume() }
        binding.btnResume.setOnClickListener { Aria.download(context).load(taskId).resume() }
        binding.btnStop.setOnClickListener { Aria.download(context).load(taskId).stop() }
        binding.btnDel.setOnClickListener {
            Aria.download(context).load(taskId).cancel(true)
            download?.let { VideoDatabase.deleteDownload(it.id) }
            (parent as? ViewGroup)?.removeView(this)
        }
        setData(entity)
    }

    fun setData(entity: DownloadEntity) {
        binding.tvName.text = download?.name ?: entity.fileName
        binding.tvCurrentProgress.text = "${entity.percent}%"
        binding.tvFileSize.text = entity.convertFileSize
        // A time left of zero or less shows an empty text.
        binding.tvLeftTime.text = if (entity.timeLeft > 0) "剩余${entity.timeLeft}秒" else ""
        val state = entity.state
        binding.tvSpeedOrState.text = when (state) {
            IEntity.STATE_RUNNING -> entity.convertSpeed
            IEntity.STATE_WAIT -> "等待中"
            IEntity.STATE_STOP -> "已暂停"
            IEntity.STATE_FAIL -> "下载失败"
            IEntity.STATE_COMPLETE -> "已完成"
            else -> "准备中"
        }
        // Each button is passed to gone with a condition that is false only in its own states:
        // stop while running, resume after a stop or a failure, wait while waiting, and start in
        // STATE_OTHER.
        binding.btnStop.gone(state != IEntity.STATE_RUNNING)
        binding.btnResume.gone(state != IEntity.STATE_STOP && state != IEntity.STATE_FAIL)
        binding.btnWait.gone(state != IEntity.STATE_WAIT)
        binding.btnStart.gone(state != IEntity.STATE_OTHER)
    }
}

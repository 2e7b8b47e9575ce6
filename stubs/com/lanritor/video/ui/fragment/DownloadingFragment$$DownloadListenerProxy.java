// Stand-in for the class that Aria's annotation processor (me.laoyuyu.aria:compiler, not served
// by any reachable registry) generates for DownloadingFragment: Aria finds it by this name when
// the fragment registers, and it forwards each task event to the method annotated for it.
package com.lanritor.video.ui.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadingFragment obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadingFragment) obj;
    }

    @Override
    public void onPre(DownloadTask task) {
        obj.handlePre(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        obj.handleTaskCancel(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.handleTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task) {
        obj.handleTaskFail(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        obj.handleTaskFail(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.handleTaskRunning(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        obj.handleTaskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        obj.handleTaskStop(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        obj.handleWait(task);
    }
}

/*
 * Binds the layout under a NestedScrollView root to typed references for 37 required child views.
 * These are LinearLayouts, TextViews, four Switcher toggles, a RecyclerView, an ImageView, and
 * three divider views each wrapped in a LayoutGrayLineBinding. bind looks up every child by id in
 * one fixed sequence. The first lookup that returns null aborts the whole binding with an
 * exception naming that id. Otherwise all references go through the private constructor into final
 * fields, and getRoot hands back the scroll view so it can be used as the fragment's content.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.bitvale.switcher.Switcher;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The layout's root. bind casts its argument to NestedScrollView, so a root of any other type
   * fails with ClassCastException after all child lookups have passed.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivWatchMode;

  /**
   * LinearLayout rows. The three rl-prefixed fields rlSubscribe, rlSwitchKernel and
   * rlTvboxSubscribe are also LinearLayouts, while the other rl-prefixed view fields are
   * TextViews.
   */
  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * This is a TextView, like most rl-prefixed fields; its own children cannot be reached through
   * this binding.
   */
  @NonNull
  public final TextView rlAboutUs;

  @NonNull
  public final TextView rlChangeLog;

  @NonNull
  public final TextView rlChannel;

  @NonNull
  public final TextView rlCheckVersion;

  @NonNull
  public final TextView rlClearCache;

  @NonNull
  public final TextView rlDirectionsUse;

  @NonNull
  public final TextView rlExchange;

  @NonNull
  public final TextView rlFeedback;

  @NonNull
  public final TextView rlHistory;

  @NonNull
  public final TextView rlLaboratory;

  @NonNull
  public final TextView rlParseManager;

  /**
   * Wraps the view found under rl_parse_manager_line. LayoutGrayLineBinding.bind uses that one
   * view as both its root and its vGrayLine, so rlParseManagerLine.getRoot() and
   * rlParseManagerLine.vGrayLine are the same object.
   */
  @NonNull
  public final LayoutGrayLineBinding rlParseManagerLine;

  @NonNull
  public final TextView rlPlayerSetting;

  @NonNull
  public final TextView rlShare;

  @NonNull
  public final TextView rlSourceManager;

  @NonNull
  public final LayoutGrayLineBinding rlSourceManagerLine;

  @NonNull
  public final LinearLayout rlSubscribe;

  @NonNull
  public final LinearLayout rlSwitchKernel;

  @NonNull
  public final TextView rlTelegram;

  @NonNull
  public final LinearLayout rlTvboxSubscribe;

  @NonNull
  public final TextView rlWebSourceManager;

  @NonNull
  public final LayoutGrayLineBinding rlWebSourceManagerLine;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The four Switcher fields are toggles from the com.bitvale switcher library. bind only checks
   * that each one exists and casts it to that type.
   */
  @NonNull
  public final Switcher swFloatVideo;

  @NonNull
  public final Switcher swSubscribe;

  @NonNull
  public final Switcher swTraceless;

  @NonNull
  public final Switcher swWatchMode;

  @NonNull
  public final TextView tvKernelName;

  @NonNull
  public final TextView tvSubscribeStatus;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWatchMode;

  /**
   * Many neighbouring parameters share a type, for example the run of TextViews. Swapping two
   * arguments here or in the call at the end of bind still compiles but wires fields to the wrong
   * views, so the parameter order and the call's argument order must be kept in step.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivWatchMode, @NonNull LinearLayout llCollect, @NonNull LinearLayout llCopy, @NonNull LinearLayout llDownload, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHistory, @NonNull TextView rlAboutUs, @NonNull TextView rlChangeLog, @NonNull TextView rlChannel, @NonNull TextView rlCheckVersion, @NonNull TextView rlClearCache, @NonNull TextView rlDirectionsUse, @NonNull TextView rlExchange, @NonNull TextView rlFeedback, @NonNull TextView rlHistory, @NonNull TextView rlLaboratory, @NonNull TextView rlParseManager, @NonNull LayoutGrayLineBinding rlParseManagerLine, @NonNull TextView rlPlayerSetting, @NonNull TextView rlShare, @NonNull TextView rlSourceManager, @NonNull LayoutGrayLineBinding rlSourceManagerLine, @NonNull LinearLayout rlSubscribe, @NonNull LinearLayout rlSwitchKernel, @NonNull TextView rlTelegram, @NonNull LinearLayout rlTvboxSubscribe, @NonNull TextView rlWebSourceManager, @NonNull LayoutGrayLineBinding rlWebSourceManagerLine, @NonNull RecyclerView rvHistory, @NonNull Switcher swFloatVideo, @NonNull Switcher swSubscribe, @NonNull Switcher swTraceless, @NonNull Switcher swWatchMode, @NonNull TextView tvKernelName, @NonNull TextView tvSubscribeStatus, @NonNull TextView tvVersion, @NonNull TextView tvWatchMode) {
    this.rootView = rootView;
    this.ivWatchMode = ivWatchMode;
    this.llCollect = llCollect;
    this.llCopy = llCopy;
    this.llDownload = llDownload;
    this.llFeedback = llFeedback;
    this.llHistory = llHistory;
    this.rlAboutUs = rlAboutUs;
    this.rlChangeLog = rlChangeLog;
    this.rlChannel = rlChannel;
    this.rlCheckVersion = rlCheckVersion;
    this.rlClearCache = rlClearCache;
    this.rlDirectionsUse = rlDirectionsUse;
    this.rlExchange = rlExchange;
    this.rlFeedback = rlFeedback;
    this.rlHistory = rlHistory;
    this.rlLaboratory = rlLaboratory;
    this.rlParseManager = rlParseManager;
    this.rlParseManagerLine = rlParseManagerLine;
    this.rlPlayerSetting = rlPlayerSetting;
    this.rlShare = rlShare;
    this.rlSourceManager = rlSourceManager;
    this.rlSourceManagerLine = rlSourceManagerLine;
    this.rlSubscribe = rlSubscribe;
    this.rlSwitchKernel = rlSwitchKernel;
    this.rlTelegram = rlTelegram;
    this.rlTvboxSubscribe = rlTvboxSubscribe;
    this.rlWebSourceManager = rlWebSourceManager;
    this.rlWebSourceManagerLine = rlWebSourceManagerLine;
    this.rvHistory = rvHistory;
    this.swFloatVideo = swFloatVideo;
    this.swSubscribe = swSubscribe;
    this.swTraceless = swTraceless;
    this.swWatchMode = swWatchMode;
    this.tvKernelName = tvKernelName;
    this.tvSubscribeStatus = tvSubscribeStatus;
    this.tvVersion = tvVersion;
    this.tvWatchMode = tvWatchMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Every lookup is required; there is no optional view. A missing id or a view of the wrong type
   * aborts the call, and nothing is returned.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break from any point leaves the failing id in it
    // for the error message after the block.
    missingId: {
      id = R.id.iv_watch_mode;
      // findChildViewById searches below rootView, not rootView itself, and yields null when the
      // id is absent. The generic result is cast to ImageView at this assignment.
      ImageView ivWatchMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchMode == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      TextView rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_change_log;
      TextView rlChangeLog = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeLog == null) {
        break missingId;
      }

      id = R.id.rl_channel;
      TextView rlChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rl_check_version;
      TextView rlCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckVersion == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      TextView rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_directions_use;
      TextView rlDirectionsUse = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectionsUse == null) {
        break missingId;
      }

      id = R.id.rl_exchange;
      TextView rlExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlExchange == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      TextView rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_history;
      TextView rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_laboratory;
      TextView rlLaboratory = ViewBindings.findChildViewById(rootView, id);
      if (rlLaboratory == null) {
        break missingId;
      }

      id = R.id.rl_parse_manager;
      TextView rlParseManager = ViewBindings.findChildViewById(rootView, id);
      if (rlParseManager == null) {
        break missingId;
      }

      // The included divider is fetched as a plain View and wrapped only after the null check.
      // This way an absent include is reported by its own id rather than failing inside
      // LayoutGrayLineBinding.bind.
      id = R.id.rl_parse_manager_line;
      View rlParseManagerLineView = ViewBindings.findChildViewById(rootView, id);
      if (rlParseManagerLineView == null) {
        break missingId;
      }
      // LayoutGrayLineBinding.bind does no lookups of its own, so this step cannot fail once the
      // view has been found.
      LayoutGrayLineBinding rlParseManagerLine = LayoutGrayLineBinding.bind(rlParseManagerLineView);

      id = R.id.rl_player_setting;
      TextView rlPlayerSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerSetting == null) {
        break missingId;
      }

      id = R.id.rl_share;
      TextView rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_source_manager;
      TextView rlSourceManager = ViewBindings.findChildViewById(rootView, id);
      if (rlSourceManager == null) {
        break missingId;
      }

      // Same pattern as the parse manager line: a null check on the raw view, then wrapping it in
      // a LayoutGrayLineBinding.
      id = R.id.rl_source_manager_line;
      View rlSourceManagerLineView = ViewBindings.findChildViewById(rootView, id);
      if (rlSourceManagerLineView == null) {
        break missingId;
      }
      LayoutGrayLineBinding rlSourceManagerLine = LayoutGrayLineBinding.bind(rlSourceManagerLineView);

      id = R.id.rl_subscribe;
      LinearLayout rlSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscribe == null) {
        break missingId;
      }

      id = R.id.rl_switch_kernel;
      LinearLayout rlSwitchKernel = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchKernel == null) {
        break missingId;
      }

      id = R.id.rl_telegram;
      TextView rlTelegram = ViewBindings.findChildViewById(rootView, id);
      if (rlTelegram == null) {
        break missingId;
      }

      id = R.id.rl_tvbox_subscribe;
      LinearLayout rlTvboxSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlTvboxSubscribe == null) {
        break missingId;
      }

      id = R.id.rl_web_source_manager;
      TextView rlWebSourceManager = ViewBindings.findChildViewById(rootView, id);
      if (rlWebSourceManager == null) {
        break missingId;
      }

      // The third wrapped divider, handled the same way as the other two lines.
      id = R.id.rl_web_source_manager_line;
      View rlWebSourceManagerLineView = ViewBindings.findChildViewById(rootView, id);
      if (rlWebSourceManagerLineView == null) {
        break missingId;
      }
      LayoutGrayLineBinding rlWebSourceManagerLine = LayoutGrayLineBinding.bind(rlWebSourceManagerLineView);

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.sw_float_video;
      Switcher swFloatVideo = ViewBindings.findChildViewById(rootView, id);
      if (swFloatVideo == null) {
        break missingId;
      }

      id = R.id.sw_subscribe;
      Switcher swSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (swSubscribe == null) {
        break missingId;
      }

      id = R.id.sw_traceless;
      Switcher swTraceless = ViewBindings.findChildViewById(rootView, id);
      if (swTraceless == null) {
        break missingId;
      }

      id = R.id.sw_watch_mode;
      Switcher swWatchMode = ViewBindings.findChildViewById(rootView, id);
      if (swWatchMode == null) {
        break missingId;
      }

      id = R.id.tv_kernel_name;
      TextView tvKernelName = ViewBindings.findChildViewById(rootView, id);
      if (tvKernelName == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_status;
      TextView tvSubscribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeStatus == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_watch_mode;
      TextView tvWatchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchMode == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeed. The argument order must match the constructor
      // exactly, because several adjacent arguments have the same type.
      return new FragmentMyBinding((NestedScrollView) rootView, ivWatchMode, llCollect, llCopy, llDownload, llFeedback, llHistory, rlAboutUs, rlChangeLog, rlChannel, rlCheckVersion, rlClearCache, rlDirectionsUse, rlExchange, rlFeedback, rlHistory, rlLaboratory, rlParseManager, rlParseManagerLine, rlPlayerSetting, rlShare, rlSourceManager, rlSourceManagerLine, rlSubscribe, rlSwitchKernel, rlTelegram, rlTvboxSubscribe, rlWebSourceManager, rlWebSourceManagerLine, rvHistory, swFloatVideo, swSubscribe, swTraceless, swWatchMode, tvKernelName, tvSubscribeStatus, tvVersion, tvWatchMode);
    }
    // For example, if every view up to rl_share is found but rl_source_manager is absent, id holds
    // R.id.rl_source_manager. The message then ends with its full name in the form
    // package:id/rl_source_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted form layout to save and test Buttons, two TextViews for a name and a
 * URL, a close ImageView, a Switcher and a title TextView. bind resolves the seven ids in a fixed
 * order. The first one that is absent makes it throw NullPointerException with that id's resource
 * name; otherwise it returns a binding holding all seven views.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bitvale.switcher.Switcher;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritor.videp11.R;

public final class PopEditParseSourceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnTest;

  /**
   * etName and etUrl are declared as TextView, so code using this binding sees only the TextView
   * API unless it casts them further.
   */
  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView etUrl;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Switcher toggle from the com.bitvale switcher library, looked up under the id switcher.
   */
  @NonNull
  public final Switcher switcher;

  @NonNull
  public final TextView tvTitle;

  private PopEditParseSourceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull Button btnTest, @NonNull TextView etName, @NonNull TextView etUrl, @NonNull ImageView ivClose, @NonNull Switcher switcher, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTest = btnTest;
    this.etName = etName;
    this.etUrl = etUrl;
    this.ivClose = ivClose;
    this.switcher = switcher;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditParseSourceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the seven lookups. For example, if btn_save, btn_test and
    // et_name are found but et_url is not, the break leaves id equal to R.id.et_url and the
    // message names it.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_url;
      TextView etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only when every lookup succeeded. It throws ClassCastException if the root is
      // not a LinearLayout.
      return new PopEditParseSourceBinding((LinearLayout) rootView, btnSave, btnTest, etName, etUrl, ivClose, switcher, tvTitle);
    }
    // The id is converted to its package:id/entry name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

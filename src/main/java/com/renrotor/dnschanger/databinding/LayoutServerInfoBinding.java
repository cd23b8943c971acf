/*
 * Wraps layout_server_info into typed fields: a LinearLayout root with a content box, edit and
 * remove ImageButtons, several TextViews and two dividers. inflate creates the tree and hands its
 * root to bind. bind resolves eleven children by id in field order, reuses the root as dialogRoot,
 * and passes the root plus twelve views to the constructor. Any child not found stops bind with a
 * NullPointerException that names the first missing id, so a constructed binding has every field
 * non-null.
 */
package com.renrotor.dnschanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrotor.dnschanger.AppResources;

public final class LayoutServerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxDnsInfo;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView dialogDnsInfo;

  @NonNull
  public final TextView dialogDnsPrimary;

  @NonNull
  public final TextView dialogDnsSecondary;

  @NonNull
  public final TextView dialogInfoTitle;

  /**
   * Holds the root itself, so it is the same object getRoot returns; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private LayoutServerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxDnsInfo, @NonNull ImageButton btnEdit,
      @NonNull ImageButton btnRemove, @NonNull TextView dialogDnsInfo,
      @NonNull TextView dialogDnsPrimary, @NonNull TextView dialogDnsSecondary,
      @NonNull TextView dialogInfoTitle, @NonNull LinearLayout dialogRoot, @NonNull View divider2,
      @NonNull View divider4, @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.boxDnsInfo = boxDnsInfo;
    this.btnEdit = btnEdit;
    this.btnRemove = btnRemove;
    this.dialogDnsInfo = dialogDnsInfo;
    this.dialogDnsPrimary = dialogDnsPrimary;
    this.dialogDnsSecondary = dialogDnsSecondary;
    this.dialogInfoTitle = dialogInfoTitle;
    this.dialogRoot = dialogRoot;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs; when attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_server_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServerInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Eleven lookups follow, each setting id before its search so the shared error below can
      // report which one failed.
      id = AppResources.id.box_dns_info;
      LinearLayout boxDnsInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxDnsInfo == null) {
        break missingId;
      }

      id = AppResources.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = AppResources.id.btn_remove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = AppResources.id.dialog_dns_info;
      TextView dialogDnsInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogDnsInfo == null) {
        break missingId;
      }

      id = AppResources.id.dialog_dns_primary;
      TextView dialogDnsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (dialogDnsPrimary == null) {
        break missingId;
      }

      id = AppResources.id.dialog_dns_secondary;
      TextView dialogDnsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dialogDnsSecondary == null) {
        break missingId;
      }

      id = AppResources.id.dialog_info_title;
      TextView dialogInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException. The cast runs after
      // seven lookups, so a missing divider2, divider4, textView2 or textView4 is only reported if
      // the cast succeeds.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = AppResources.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = AppResources.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new LayoutServerInfoBinding((LinearLayout) rootView, boxDnsInfo, btnEdit, btnRemove,
          dialogDnsInfo, dialogDnsPrimary, dialogDnsSecondary, dialogInfoTitle, dialogRoot, divider2,
          divider4, textView2, textView4);
    }
    // For example, if btn_remove is missing, id is btn_remove when the block exits, the remaining
    // eight lookups are skipped, and the message ends with that resource's full name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

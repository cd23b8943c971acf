/*
 * Wraps the layout_dialog_info layout in typed view references. Both inflate overloads create the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order,
 * casts the root to LinearLayout and hands everything to the private constructor. A child that
 * cannot be found ends bind with a NullPointerException naming that child's resource, so a binding
 * object only exists with every field set.
 */
package com.renrotor.dnschanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrotor.dnschanger.AppResources;

public final class LayoutDialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogInfoContent;

  @NonNull
  public final TextView dialogInfoTitle;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final View divider3;

  /**
   * Only reachable through bind, which has already checked that each child was found.
   */
  private LayoutDialogInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogInfoContent, @NonNull TextView dialogInfoTitle,
      @NonNull LinearLayout dialogRoot, @NonNull View divider3) {
    this.rootView = rootView;
    this.dialogInfoContent = dialogInfoContent;
    this.dialogInfoTitle = dialogInfoTitle;
    this.dialogRoot = dialogRoot;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, which bind needs; the parent still supplies layout params, and attaching happens
    // on the next lines. A true attachToParent needs a non-null parent because addView is called
    // on it.
    View root = inflater.inflate(AppResources.layout.layout_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResources.id.dialog_info_content;
      TextView dialogInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoContent == null) {
        break missingId;
      }

      id = AppResources.id.dialog_info_title;
      TextView dialogInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoTitle == null) {
        break missingId;
      }

      // The root doubles as dialogRoot, so dialogRoot and getRoot() return the same object; a root
      // of any other type throws ClassCastException here.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = AppResources.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      return new LayoutDialogInfoBinding((LinearLayout) rootView, dialogInfoContent, dialogInfoTitle,
          dialogRoot, divider3);
    }
    // id still holds the first lookup that failed; for example, if dialog_info_title is missing,
    // the message names that resource and the divider3 lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps layout_dialog_ping as a RelativeLayout root holding scrollView, txtComplete and
 * txtProcess. inflate builds the tree and passes its root to bind. bind finds the three children
 * by id in that order, casts the root and constructs the binding. A missing child aborts with a
 * NullPointerException naming it.
 */
package com.renrotor.dnschanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrotor.dnschanger.AppResources;

public final class LayoutDialogPingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtComplete;

  @NonNull
  public final TextView txtProcess;

  private LayoutDialogPingBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView scrollView,
      @NonNull TextView txtComplete, @NonNull TextView txtProcess) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.txtComplete = txtComplete;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, not the parent; with
    // attachToParent true the parent must be non-null, since it is added to by hand below.
    View root = inflater.inflate(AppResources.layout.layout_dialog_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResources.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.txt_complete;
      TextView txtComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtComplete == null) {
        break missingId;
      }

      id = AppResources.id.txt_process;
      TextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException rather than the missing-view error.
      return new LayoutDialogPingBinding((RelativeLayout) rootView, scrollView, txtComplete,
          txtProcess);
    }
    // getResourceName turns the int id held at the break back into its full resource name for the
    // message; if txt_complete is missing, txt_process is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

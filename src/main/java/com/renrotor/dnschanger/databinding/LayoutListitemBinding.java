/*
 * Wraps layout_listitem, a CardView root with two ImageButtons, a divider, two TextViews and an
 * inner LinearLayout. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves six children by id in a fixed order, then casts the root and constructs the binding.
 * Callers get either a fully populated object or a NullPointerException naming the first missing
 * child. The root is exposed twice, through getRoot and parentItemContainer.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrotor.dnschanger.AppResources;

public final class LayoutListitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnPing;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dnsAddress;

  @NonNull
  public final TextView dnsName;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Same object as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final CardView parentItemContainer;

  private LayoutListitemBinding(@NonNull CardView rootView, @NonNull ImageButton btnInfo,
      @NonNull ImageButton btnPing, @NonNull View divider, @NonNull TextView dnsAddress,
      @NonNull TextView dnsName, @NonNull LinearLayout itemContainer,
      @NonNull CardView parentItemContainer) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnPing = btnPing;
    this.divider = divider;
    this.dnsAddress = dnsAddress;
    this.dnsName = dnsName;
    this.itemContainer = itemContainer;
    this.parentItemContainer = parentItemContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params from inflation and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the CardView root itself; when the
    // caller asks to attach, parent must be non-null because addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error reports when several are missing: btnInfo is
      // checked first and itemContainer last.
      id = AppResources.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = AppResources.id.btn_ping;
      ImageButton btnPing = ViewBindings.findChildViewById(rootView, id);
      if (btnPing == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.dnsAddress;
      TextView dnsAddress = ViewBindings.findChildViewById(rootView, id);
      if (dnsAddress == null) {
        break missingId;
      }

      id = AppResources.id.dnsName;
      TextView dnsName = ViewBindings.findChildViewById(rootView, id);
      if (dnsName == null) {
        break missingId;
      }

      id = AppResources.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Cast after all six lookups; a root that is not a CardView throws ClassCastException, not
      // the missing-view error.
      CardView parentItemContainer = (CardView) rootView;

      return new LayoutListitemBinding((CardView) rootView, btnInfo, btnPing, divider, dnsAddress,
          dnsName, itemContainer, parentItemContainer);
    }
    // For example, if dnsAddress and dnsName are both absent, id holds dnsAddress when the block
    // exits, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

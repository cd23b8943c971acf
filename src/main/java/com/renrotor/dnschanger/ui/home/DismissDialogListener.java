/*
 * Dialog button listener whose action is chosen by an integer code fixed at construction. Codes 0
 * and 1 only dismiss the dialog, 2 and 3 go to ServersActivity's fetch and ping handlers, and any
 * other code goes to Utils.dismissDialog.
 */
package com.renrotor.dnschanger.ui.home;

import android.content.DialogInterface;

import com.renrotor.dnschanger.ui.servers.ServersActivity;
import com.renrotor.dnschanger.util.Utils;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  private final int type;

  public DismissDialogListener(int type) {
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0 -> dialog.dismiss();
      case 1 -> dialog.dismiss();
      case 2 -> ServersActivity.dismissFetchDialog(dialog, which);
      case 3 -> ServersActivity.dismissPingDialog(dialog, which);
      default -> Utils.dismissDialog(dialog, which);
    }
  }
}

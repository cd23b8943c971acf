/*
 * Shows one app-wide indeterminate progress dialog, with a spinner and a text label built in code.
 * The dialog is kept in a static field, so showDialog and dismissDialog act on the same instance
 * for every caller. dismissDialog must run before showDialog can display a new dialog.
 */
package com.renrotor.dnschanger.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class ProgressHelper {

    /**
     * Holds the current dialog, and through it the Context it was built with, until dismissDialog
     * clears it.
     */
    private static AlertDialog alertDialog;


    public static void showDialog(final Context context, final String title) {
        // While a dialog exists, this call does nothing, so a second call neither shows a new
        // dialog nor changes the title.
        if (alertDialog == null) {
            final LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(35, 35, 35, 35);
            linearLayout.setGravity(Gravity.CENTER);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(params);

            final ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            progressBar.setPadding(0, 0, 35, 0);
            progressBar.setLayoutParams(params);

            final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;

            final TextView tvText = new TextView(context);
            tvText.setText(title);
            tvText.setTextSize(20);
            tvText.setLayoutParams(params2);


            linearLayout.addView(progressBar);
            linearLayout.addView(tvText);

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(linearLayout);

            alertDialog = builder.create();
            alertDialog.show();

            // After show, the window size is set to wrap content, so the dialog shrinks to fit the
            // spinner and text instead of using the default dialog width.
            if (alertDialog.getWindow() != null) {
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(layoutParams);
            }
        }
    }

    public static boolean isDialogVisible() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public static void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            // Clearing the field lets the next showDialog build a fresh dialog, which may use a
            // different Context.
            alertDialog = null;
        }
    }
}

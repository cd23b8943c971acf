/*
 * Static helpers for screen actions: opening the store, browser, mail and share screens through
 * intents, the exit and message dialogs, hiding the keyboard, copying to the clipboard, and
 * showing ads. Most mail and store helpers try a first intent and fall back to a second one when
 * no app can take it. Keyboard and clipboard work is passed to App.mainThread rather than run
 * inline. Ads are shown only when the config from RemoteConfigClient allows them. No state is kept
 * between calls.
 */
package com.renrotor.dnschanger.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renrotor.ads_lib.core.AdMediation;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.renrotor.dnschanger.ui.home.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Utils {

    public static void handleRateApp(Context context) {
        try {
            // The market scheme is tried first; if no store app handles it, the
            // ActivityNotFoundException leads to the web page for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
    
    public static void handleExit(Activity activity) {
        // The activity must be a MainActivity, because the Yes handler casts it to stop the VPN
        // and a ClassCastException would follow for any other type.
        new MaterialAlertDialogBuilder(activity)
        .setTitle(activity.getApplication().getResources().getString(R.string.exit_title))
        .setMessage(activity.getApplication().getResources().getString(R.string.exit_message))
        .setPositiveButton(activity.getApplication().getResources().getString(R.string.yes), (dialog, which) -> {
            /* stop the vpn before closing the app */
            ((MainActivity) activity).stopVpn();
            activity.finish();
            // Ends the whole process right after finishing the activity, so no other part of the
            // app keeps running after Yes.
            System.exit(1);
        })
        .setNegativeButton(activity.getApplication().getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
        .show();
    }
    
    public static void sendEmail(Context context, String emailTo, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A SEND handler is looked up first; if there is none, a mailto link is built, and if
        // nothing handles that either the call does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            final String uriText = "mailto:" + emailTo + "?Subject=" + Uri.encode(subject);
            final Uri uri = Uri.parse(uriText);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignored) {
                /* no app on the device handles mail */
            }
        }
    }

    public static void handleReport(Context context, String emailTo, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Same steps as sendEmail, except the handler lookup uses the application context's
        // package manager.
        if (intent.resolveActivity(context.getApplicationContext().getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            final String uriText = "mailto:" + emailTo + "?Subject=" + Uri.encode(subject);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriText)));
            } catch (ActivityNotFoundException ignored) {
                /* no app on the device handles mail */
            }
        }
    }

    /** share a text with other apps*/
    public static void handleShareApp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // There is no handler check here, so an ActivityNotFoundException reaches the caller when
        // no app accepts text/plain.
        context.startActivity(intent);
    }
    
    /** hide soft keyboard in activity*/
    public static void closeKeyBoard(Activity activity) {
        App.mainThread(() -> doHideSoftKeyboard(activity));
    }
    
    /** Get {@link AdMediation} and Open Ad at Activity */
    public static void showAd(Activity activity, AdMediation mediation, @Nullable Integer delay) {
        // Before any fetch, this is the local default config, which has ads enabled, so ads can
        // show on a fresh install.
        final RemoteConfigModel configModel = RemoteConfigClient.getInstance(activity.getApplication()).getRemoteConfig();
        /* is ads enabled than show interstitial ad*/
        if (configModel.getAdsEnabled()==null || !configModel.getAdsEnabled()) return;
        // The delay is in milliseconds; null or 0 shows the ad at once on the caller's thread, and
        // a negative delay makes Timer.schedule throw IllegalArgumentException.
        if (delay == null || delay == 0) mediation.showAd(activity);
        else new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own background thread, so the ad call is
                // passed on to App.mainThread.
                App.mainThread(() -> mediation.showAd(activity));
            }
        }, delay);
    }
      
    /** Copy text into clipboard*/
    public static void copyToClipboard(Context context, String string) {
        App.mainThread(() -> doCopyToClipboard(context, string));
    }
    
    /** hide soft keyboard in activity*/
    private static void doHideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    /** open browser links*/
    public static void openLink(Context context, String link) {
        // Only null is replaced by the fixed address; an empty string is still parsed and passed
        // on.
        final String rawLink = link == null ? "https://www.app-website.example" : link;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rawLink)));
    }
    
    /** copy text into clipboard and show short-length toast*/
    private static void doCopyToClipboard(Context context, String string) {
        ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied", string);
        clipboard.setPrimaryClip(clip);
        /*show toast*/
        try { Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show(); } catch (Exception ignored) {}
    }

    /** dismiss a dialog from its button */
    public static void dismissDialog(DialogInterface dialog, int which) {
        // Its signature matches DialogInterface.OnClickListener, so it can serve as a button
        // handler by method reference; the button index is not used.
        dialog.dismiss();
    }

    /** Show Dialog */
    public static void showDialog(Context context, String title, String message, @Nullable String positive, @Nullable Runnable onDismiss) {
        // Empty strings get past this check and are only skipped below, so "" and "" still give a
        // dialog with just a button.
        if (title == null && message == null) return;
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setCancelable(false);
        // A dialog with a callback cannot be canceled by back or an outside tap, so it closes only
        // through the button, and that is what runs onDismiss.
        if (onDismiss == null) builder.setCancelable(true);
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        if (message != null && !message.isEmpty()) builder.setMessage(message);
        builder.setPositiveButton(positive==null ? "Close" : positive, (dialog, which) -> {
            dialog.dismiss();
            // The callback is posted to the main looper, so it runs after the click handler
            // returns rather than inside it.
            if (onDismiss != null) new Handler(Looper.getMainLooper()).post(onDismiss);
        });
        builder.create().show();
    }
    
}

/*
 * Home screen that turns a DNS service on and off and shows its state. The connect switch leads to
 * startVpn, which passes three gates in order: the notification permission on Android 13 and
 * later, then VpnService consent, then a background reachability check of the current DNS servers.
 * Only after all three does it send a connect action to DnsService, while stopVpn sends a
 * disconnect action. Broadcasts carrying ACTION_UI_CONNECTED or ACTION_UI_DISCONNECTED, received
 * once onStart registers the receiver, drive setUIStatus. onCreate also loads remote config,
 * preloads ads, checks for app updates and may auto-connect from a launch intent.
 */
package com.renrotor.dnschanger.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renrotor.ads_lib.core.AdMediation;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.databinding.ActivityMainBinding;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.renrotor.dnschanger.service.DnsService;
import com.renrotor.dnschanger.ui.about.AboutUsActivity;
import com.renrotor.dnschanger.ui.add.CustomServerActivity;
import com.renrotor.dnschanger.ui.servers.ServersActivity;
import com.renrotor.dnschanger.util.DnsHelper;
import com.renrotor.dnschanger.util.InAppUpdateUtil;
import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.renrotor.dnschanger.util.Utils;
import com.renrotor.droidhelpers.network.AddressHelper;
import com.renrotor.droidhelpers.network.NetworkHelper;
import com.renrotor.droidhelpers.service.ServiceHelper;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
  /**
   * Broadcast actions that broadcastReceiver maps to the CONNECTED and DISCONNECTED UI states.
   */
  public static final String ACTION_UI_CONNECTED = "com.renrotor.dnschanger.ACTION_UI_CONNECTED";
  public static final String ACTION_UI_DISCONNECTED = "com.renrotor.dnschanger.ACTION_UI_DISCONNECTED";
  private static final String TAG = "__MainActivity";
  /**
   * These hold the activity so that anonymous classes such as the TimerTask bodies can reach it,
   * because `this` there means the inner object.
   */
  Context context = this;
  Activity activity = this;
  ActivityMainBinding binding;
  RemoteConfigModel remoteConfig;
  AdMediation adMediation;
  SharedPreferences preferences;
  private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Any other action is ignored, and only the disconnect case shows a toast.
      if (ACTION_UI_CONNECTED.equals(intent.getAction())) {
        Log.d(TAG, "onReceive: Set UI Connected");
        setUIStatus(ConnectionState.CONNECTED);
      } else if (ACTION_UI_DISCONNECTED.equals(intent.getAction())) {
        Log.d(TAG, "onReceive: Set UI Disconnected");
        setUIStatus(ConnectionState.DISCONNECTED);
        Toast.makeText(context, context.getResources().getString(R.string.dns_disconnected), Toast.LENGTH_SHORT).show();
      }
    }
  };

  /**
   * Field initializers run before onCreate, which satisfies the rule that result launchers are
   * registered before the activity starts. After a grant, startVpn runs again from its first gate.
   */
  @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
  private final ActivityResultLauncher<String> strPermissionLauncher =
    registerForActivityResult(new ActivityResultContracts.RequestPermission(),
      isGranted -> {
        if (isGranted) {
          Log.d(TAG, "ActivityResultLauncher: permission granted");
          startVpn();
        } else {
          Log.d(TAG, "ActivityResultLauncher: permission denied by user");
          setUIStatus(ConnectionState.DISCONNECTED);
          // Rationale is true after an ordinary denial, so the user gets an explanation and can
          // ask again. When it is false, as after a permanent denial, the only route left is the
          // app settings page.
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            showDialogNotificationRequired();
          } else {
            showDialogNotificationDenied();
          }
        }
      });

  /**
   * Receives the result of the system VPN consent screen. On RESULT_OK startVpn runs again, and
   * VpnService.prepare then returns null, so it goes on to the DNS check.
   */
  private final ActivityResultLauncher<Intent> intentPermissionLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
      result -> {
        if (result.getResultCode() == RESULT_OK) {
          Log.d(TAG, "ActivityResultLauncher: Vpn permission granted by user");
          startVpn();
        } else {
          Log.d(TAG, "ActivityResultLauncher: Vpn permission denied by user");
          setUIStatus(ConnectionState.DISCONNECTED);
          Toast.makeText(context, getResources().getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
        }
      });

  /**
   * Any non-OK result from the update flow shows a failure dialog whose kind follows the remote
   * forceUpdate flag. Exceptions while building that dialog are swallowed.
   */
  private final ActivityResultLauncher<IntentSenderRequest> updateResultLauncher =
    registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
      result -> {
        if (result.getResultCode() != RESULT_OK) {
          Logger.w("__MainActivity ActivityResultLauncher: Update flow failed! " + "Result code: " + result.getResultCode());
          try {
            handleUpdateFailedResult(remoteConfig.getForceUpdate());
          } catch (Exception e) { /* ignore */ }
        }
      });

  private void checkForUpdate() {
    try {
      // Passes updateResultLauncher so that the outcome of the update flow arrives in the callback
      // above. Failures are logged and not rethrown.
      InAppUpdateUtil.checkForUpdates(activity, getApplication().getPackageName(), updateResultLauncher);
    } catch (Exception e) {
      Logger.e("__MainActivity checkForUpdate(): unable to perform this action: " + e.getMessage());
    }
  }

  private void checkIntent() {
    // A launch with action "action_use_server" connects on its own. The Timer fires on a
    // background thread, so startVpn, which touches views and launchers, is posted to the main
    // looper after 1000 ms.
    if ("action_use_server".equals(getIntent().getAction())) {
      setUIStatus(ConnectionState.CONNECTING);
      new Timer().schedule(new TimerTask() {
        @Override
        public void run() {
          Handler handler = new Handler(getMainLooper());
          handler.post(() -> startVpn());
        }
      }, 1000);
    }
  }

  private void handleButtons() {
    binding.btnSettings.setOnClickListener(view -> startActivity(new Intent(this, ServersActivity.class)));

    binding.btnAdd.setOnClickListener(view -> {
      Intent intent = new Intent(this, CustomServerActivity.class);
      intent.setAction("action_create");
      startActivity(intent);
    });

    // A click has already toggled the switch, so isChecked is the state the user now wants.
    // Example: turning it on calls setUIStatus(CONNECTING), which unchecks the switch, and
    // startVpn checks it again once the permission gates pass.
    binding.connectSwitch.setOnClickListener(view -> {
      Log.d(TAG, "handleButtons: connectSwitch is clicked");
      if (binding.connectSwitch.isChecked()) {
        setUIStatus(ConnectionState.CONNECTING);
        startVpn();
      } else {
        stopVpn();
      }
    });
  }

  private boolean isPermissionGranted() {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices always get
    // true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        Log.d(TAG, "isPermissionGranted: permission not granted");
        return false;
      }
    }
    Log.d(TAG, "isPermissionGranted: permission granted or already granted");
    return true;
  }

  private void initializeUI() {
    Log.d(TAG, "prepareUi: check if service running");
    // Only a running DnsService changes the UI here; otherwise the layout's own initial state
    // stays.
    if (ServiceHelper.isServiceRunning(context, DnsService.class)) {
      Log.d(TAG, "prepareUi: service running -> set ui connected");
      setUIStatus(ConnectionState.CONNECTED);
    }
  }

  private void showDialogNotificationDenied() {
    // The dialog is not cancelable, so the user must either open this package's details settings
    // page or close the dialog through DismissDialogListener(0), which only dismisses it.
    new AlertDialog.Builder(context).setTitle(getResources().getString(R.string.permission_denied_title)).setMessage(getResources().getString(R.string.permission_denied_msg)).setPositiveButton(R.string.go_settings, (dialog, which) -> {
      dialog.dismiss();
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivity(intent);
    }).setNegativeButton(R.string.close, new DismissDialogListener(0)).setCancelable(false).create().show();
  }

  private void showDialogNotificationRequired() {
    // The API guard matches the launcher's RequiresApi. The dialog has no negative button, and
    // because setCancelable is not called it can still be closed with back.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      new AlertDialog.Builder(context).setTitle(getResources().getString(R.string.permission_required_title)).setMessage(getResources().getString(R.string.permission_required_msg)).setPositiveButton(R.string.ask_again, (dialog, which) -> {
        dialog.dismiss();
        strPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
      }).create().show();
    }
  }

  /**
   * Each gate that launches a request returns at once. The matching launcher callback calls
   * startVpn again, so the method is re-entered until every gate passes or the user refuses.
   */
  private void startVpn() {
    if (!isPermissionGranted()) {
      Log.d(TAG, "startVpn: notification permission not granted");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        strPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
      }
      return;
    }

    // prepare returns null when consent already exists; otherwise the returned intent must be
    // shown to the user.
    Intent intent = VpnService.prepare(getApplicationContext());
    if ( intent != null) {
      Log.d(TAG, "startVpn: Asking for vpn permission");
      intentPermissionLauncher.launch(intent);
      return;
    }

    // Only the switch and text are set here; the text colour keeps whatever setUIStatus last
    // applied. The 800 ms delay then starts the check off the main thread.
    binding.connectSwitch.setChecked(true);
    binding.connectStatus.setText(getResources().getString(R.string.connecting));
    // The Timer fires on a background thread, where the DNS probes run; the view and service
    // work is handed to App.mainThread.
    new Timer().schedule(new TimerTask() {
      @Override
      public void run() {
        // validateDns blocks this timer thread for as long as its reachability probes take.
        boolean isDnsValid = validateDns(DnsHelper.getCurrentDns(activity));
        App.mainThread(() -> {
          // On failure, validateDns has already handed the reason for connectStatus to the main
          // thread. Only the switch is reset here.
          if (!isDnsValid) {
            // Only the switch is reset, so connectStatus keeps the failure reason that validateDns
            // posted.
            binding.connectSwitch.setChecked(false);
          } else {
            Log.d(TAG, "startVpn: start vpn");
            Intent serviceIntent = new Intent(activity, DnsService.class);
            serviceIntent.setAction("com.renrotor.dnschanger.dns_connect");
            startService(serviceIntent);
            Utils.showAd(activity, adMediation, 1500);
          }
        });
      }
    }, 800);
  }

  /**
   * Runs on the timer's thread and hands each status text to the main thread.
   * Checks run in order: network, primary, then secondary, and the first failure decides the
   * status text. Each probe allows 2000 ms, so two unreachable-checks can take about 4 s.
   */
  private boolean validateDns(DnsModel dns) {
    // With no network no probe is attempted, and the status names the missing network instead of a
    // server.
    if (!NetworkHelper.isConnected(activity)) {
      App.mainThread(() -> binding.connectStatus.setText(getResources().getString(R.string.no_network)));
      return false;
    }
    // Resets the status to connecting before probing, replacing any earlier failure text.
    App.mainThread(() -> binding.connectStatus.setText(getResources().getString(R.string.connecting)));
    if (!AddressHelper.isIpReachable(dns.getDnsPrimary(), 2_000)) {
      App.mainThread(() -> binding.connectStatus.setText(getResources().getString(R.string.dns_primary_not_reachable)));
      return false;
    }
    // A null or empty secondary skips its probe. Example: a reachable primary with secondary ""
    // returns true after a single 2000 ms-bounded probe.
    if (dns.getDnsSecondary() != null && !dns.getDnsSecondary().isEmpty() && !AddressHelper.isIpReachable(dns.getDnsSecondary(), 2_000)) {
      App.mainThread(() -> binding.connectStatus.setText(getResources().getString(R.string.dns_secondary_not_reachable)));
      return false;
    }
    return true;
  }

  public void handleUpdateFailedResult(boolean forceUpdate) {
    // A forced update gives a non-cancelable dialog with one button, which opens this package's
    // Play Store page, so the user cannot return to the app from it.
    if (forceUpdate) {
      new MaterialAlertDialogBuilder(context).setTitle(R.string.update_failed_title).setMessage(R.string.update_failed_msg).setCancelable(false).setPositiveButton("Google Play", (dialog, which) -> {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
      }).create().show();
    } else {
      // An optional update offers a retry, which restarts the flow through checkForUpdate, or a
      // cancel through DismissDialogListener(1), which only dismisses.
      new MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.update_failed_title)).setMessage(context.getString(R.string.update_failed_msg)).setCancelable(false).setPositiveButton(context.getString(R.string.try_again), (dialog, which) -> {
        Toast.makeText(context, "Restart update flow..", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        try {
          checkForUpdate();
        } catch (Exception e) {
          Logger.e("__MainActivity handleUpdateFailedResult(): error, " + e.getMessage());
        }
      }).setNegativeButton(context.getString(R.string.cancel), new DismissDialogListener(1)).create().show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    preferences = getSharedPreferences("port_scanner_preferences", MODE_PRIVATE);

    // Remote config must be read first, because AdMediation is built from its ads settings and
    // later steps read it too.
    remoteConfig = RemoteConfigClient.getInstance(getApplication()).getRemoteConfig();
    adMediation = AdMediation.getInstance(activity, remoteConfig.getAdsConfigModel());

    // The binding must exist before initializeUI, checkIntent and handleButtons, which all
    // dereference it.
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);

    // initialize ui
    initializeUI();

    // Ads are preloaded only when remote config enables them, and a preload failure does not stop
    // onCreate.
    if (remoteConfig.getAdsEnabled()) {
      try {
        adMediation.preloadAds(activity);
      } catch (Exception e) { /* ignore */ }
    }

    // check update
    checkForUpdate();

    // on startup
    checkIntent();

    // handle buttons
    handleButtons();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_actionbar, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    // Ad resources are released first, then the receiver that onStart registered is removed.
    adMediation.onDestroy();
    if (broadcastReceiver != null) {
      unregisterReceiver(broadcastReceiver);
    }
    super.onDestroy();
  }


  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The checks are separate ifs, but the ids differ, so at most one branch runs, and every path
    // still returns the superclass result.
    int id = item.getItemId();
    if (id == R.id.nav_settings) {
      startActivity(new Intent(this, AboutUsActivity.class));
    }

    if (id == R.id.nav_share) {
      Utils.handleShareApp(activity, context.getResources().getString(R.string.share_app_msg));
    }

    if (id == R.id.nav_more_apps) {
      String link = remoteConfig.getAppLinksModel().getMoreApps();
      // A null remote link falls back to the bundled link_apps string.
      link = link == null ? getResources().getString(R.string.link_apps) : link;
      Utils.openLink(activity, link);
    }

    if (id == R.id.nav_info) {
      View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_info, null, false);

      new MaterialAlertDialogBuilder(context).setView(contentView).setCancelable(true).create().show();
    }

    if (id == R.id.nav_rate) {
      Utils.handleRateApp(activity);
    }
    if (id == R.id.nav_report) {
      String email = getApplication().getResources().getString(R.string.email_report);
      // The subject is report_subject and version_summary joined by one space.
      String subject = getApplication().getResources().getString(R.string.report_subject) + " " + getResources().getString(R.string.version_summary);
      Utils.handleReport(activity, email, subject);
    }
    if (id == R.id.nav_exit) {
      Utils.handleExit(activity);
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onStart() {
    super.onStart();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION_UI_CONNECTED);
    intentFilter.addAction(ACTION_UI_DISCONNECTED);
    // RECEIVER_EXPORTED lets the two UI actions arrive from any sender. ContextCompat applies the
    // flag on platforms that require dynamic receivers to declare it.
    ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
  }

  //<editor-fold desc="Set Connection Status">
  public void setUIStatus(ConnectionState status) {
    // The method touches views, so it must run on the main thread; all callers in this class call
    // it there. CONNECTING falls into the last branch, which unchecks the switch and clears the
    // server label.
    if (status == ConnectionState.CONNECTED) {
      binding.connectSwitch.setChecked(true);
      binding.connectStatus.setText(getResources().getString(R.string.connected));
      binding.connectStatus.setTextColor(getResources().getColor(R.color.bt_success));
      // Shows the primary address of whatever DNS DnsHelper currently reports, for example "IP: "
      // followed by that address.
      String ip = "IP: " + DnsHelper.getCurrentDns(this).getDnsPrimary();
      binding.selectedServer.setText(ip);
    } else if (status == ConnectionState.DISCONNECTED) {
      binding.connectSwitch.setChecked(false);
      binding.connectStatus.setText(getResources().getString(R.string.disconnected));
      binding.connectStatus.setTextColor(getResources().getColor(R.color.text_secondary));
      binding.selectedServer.setText("");
    } else {
      binding.connectSwitch.setChecked(false);
      binding.connectStatus.setText(getResources().getString(R.string.connecting));
      binding.connectStatus.setTextColor(getResources().getColor(R.color.text_secondary));
      binding.selectedServer.setText("");
    }
  }

  /**
   * Sets no UI state itself: the click has already unchecked the switch, and only the receiver's
   * DISCONNECTED case updates the status text and label.
   */
  public void stopVpn() {
    Log.d(TAG, "stopVpn: stop vpn");
    Intent intent = new Intent(this, DnsService.class);
    intent.setAction("com.renrotor.dnschanger.dns_disconnect");
    startService(intent);
    Utils.showAd(activity, adMediation, 1000);
  }
  //</editor-fold>
}

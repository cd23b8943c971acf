/*
 * Screen that lists DNS servers, lets the user pick one, ping it, view its details, and edit or
 * remove user-made entries. On creation a progress dialog is shown and a plain Thread loads the
 * list. The result is handed back through runOnUiThread with ServersActivityTask ids 1 or 2, which
 * build the adapter or report failure. Refreshing runs fetchRemoteConfig on App.executors, and the
 * result returns through ServersConfigListener and ConfigFetchCompleteTask. The helper tasks reach
 * serversList, recyclerViewAdapter, binding and activity through package access.
 */
package com.renrotor.dnschanger.ui.servers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.adapter.RecyclerViewAdapter;
import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.databinding.ActivityServersBinding;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.ui.add.CustomServerActivity;
import com.renrotor.dnschanger.ui.home.MainActivity;
import com.renrotor.dnschanger.util.DnsHelper;
import com.renrotor.dnschanger.util.PingUtil;
import com.renrotor.dnschanger.util.ProgressHelper;
import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.renrotor.droidhelpers.network.NetworkHelper;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Timer;

public class ServersActivity extends AppCompatActivity implements RecyclerViewAdapter.OnServerClickListener {
    /**
     * Used as the prefix for both the Log and the Logger calls.
     */
    private static final String TAG = "__ServersActivity";
    /**
     * Intent action that onClick attaches when it hands the chosen server to MainActivity.
     */
    public static final String ACTION_START_SERVER = "action_use_server";
    /**
     * The activity's own reference, used as the Context everywhere and read by ServersUiTask and
     * ConfigFetchCompleteTask.
     */
    Activity activity = this;

    /**
     * Written from three places: the loader thread, ConfigFetchCompleteTask and the remove
     * handler. applyAdapter passes whatever it holds to the new adapter.
     */
    List<DnsModel> serversList;
    /**
     * Stays null until applyAdapter runs on the UI thread.
     */
    RecyclerViewAdapter recyclerViewAdapter;

    ActivityServersBinding binding;

    /**
     * Reached through ServersActivityTask id 0 on the executor. The outcome comes back to
     * ServersConfigListener, which posts ConfigFetchCompleteTask.
     */
    void fetchRemoteConfig() {
        // start fetch with startFetch method
        RemoteConfigClient.getInstance(activity.getApplication())
                .setCacheExpiration(3600L)
                .withListener(new ServersConfigListener(this))
                .startFetch(false);
    }

    /**
     * Callers are the delayed swipe handler, the "Fetch" button of the not-fetched dialog, and a
     * successful removal. When there is no connection it only shows a toast and returns, so no
     * fetch starts.
     */
    void refreshServers() {
        Logger.d(TAG + " refreshServers(): ..");
        // check network connection
        if (!NetworkHelper.isConnected(activity)) {
            Toast.makeText(activity, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // fetch servers from remote config
        App.executors.execute(new ServersActivityTask(this, 0));
    }


    /**
     * load servers in list, asynchronously
     */
    void loadServersList() {
        // Runs on the Thread started by setRecyclerViewAdapter. If getAllServers or the size call
        // throws, the catch sends id 2, which dismisses the progress and shows the fetch_failed
        // toast.
        try {
            // loading all servers
            serversList = DnsHelper.getAllServers(activity);
            Log.d(TAG, "setRecyclerViewAdapter: Result list size: " + serversList.size());

            // initialize adapter, this is ui thread
            runOnUiThread(new ServersActivityTask(this, 1));

        } catch (Exception e) {
            Log.d(TAG, "setRecyclerViewAdapter: Exception: " + e.getMessage());
            runOnUiThread(new ServersActivityTask(this, 2));
        }
    }

    /**
     * Runs on the UI thread via id 1. It builds a new adapter around serversList with this
     * activity as the click listener, then waits 500 ms before dismissing the progress dialog.
     */
    void applyAdapter() {
        recyclerViewAdapter = new RecyclerViewAdapter(activity,
                serversList,
                ServersActivity.this); //adapter initialized

        // apply adapter to recyclerView
        binding.recyclerView.setAdapter(recyclerViewAdapter);
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(activity)
        );
        // wait
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // remove progress
        hideProgress();
    }

    private void hideProgress() {
        ProgressHelper.dismissDialog();
    }

    /**
     * Reached through id 2 when loading from the device throws. It dismisses the progress and
     * shows the fetch_failed toast.
     */
    void onServersFetchFailed() {
        hideProgress();
        Toast.makeText(activity, getResources().getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Enables the up arrow, which onOptionsItemSelected turns into finish().
     */
    private void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.activity_servers_title));
    }

    /**
     * The progress dialog is shown first. It is dismissed later by applyAdapter on success or by
     * onServersFetchFailed on error.
     */
    private void setRecyclerViewAdapter() {
        // show loading progress
        showProgress(getResources().getString(R.string.loading_servers));

        // load list
        Thread thread = new Thread(new ServersActivityTask(this, 3));
        thread.start();
    }

    private void showProgress(String message) {
        ProgressHelper.showDialog(activity, message);
    }

    /**
     * Opens the ping dialog, then starts the ping on the executor. The dialog's views are passed
     * along so PingResultForwarder can fill them in.
     */
    public void handlePing(DnsModel item) {
        // show progress dialog ping
        AlertDialog.Builder progressDialog = new MaterialAlertDialogBuilder(
                activity,
                R.style.DarkDialogTheme);
        View progressView = LayoutInflater.from(activity)
                .inflate(
                        R.layout.layout_dialog_ping,
                        null,
                        false);

        TextView processTxt = progressView.findViewById(R.id.txt_process);
        TextView completeTxt = progressView.findViewById(R.id.txt_complete);
        ScrollView pingScrollView = progressView.findViewById(R.id.scroll_view);
        processTxt.setText(null);
        completeTxt.setText(null);

        // Not cancelable, so only the Close button dismisses it.
        progressDialog.setView(progressView)
                .setCancelable(false)
                .setPositiveButton(
                        getResources()
                                .getString(R.string.close),
                        (dialog, which) -> {
                            dismissPingDialog(dialog, which);
                        })
                .create()
                .show();

        // start ping in background
        App.executors.execute(
                () -> runPing(
                        item,
                        processTxt,
                        pingScrollView,
                        completeTxt
                )
        );
    }

    /**
     * Both static helpers only dismiss the given dialog; "which" is ignored.
     */
    public static void dismissPingDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissFetchDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The binding must be inflated before setRecyclerViewAdapter and the swipe listener use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityServersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // set action bar :)
        setActionBar();

        // initialize data for recycler view
        setRecyclerViewAdapter();

        // handle refresh layout
        binding.swipeLayout.setOnRefreshListener(() -> {
            // Each swipe creates a new Timer and waits 1000 ms. ServersTimerTask id 0 then posts
            // refreshServers to the main thread, because the Timer thread cannot touch views.
            Timer timer = new Timer();
            timer.schedule(new ServersTimerTask(this, 0), 1000);
        });

        // show fetch dialog if remote config is not fetched
        Timer timer = new Timer();
        // One second after creation, ServersTimerTask id 1 leads through ServersUiTask id 1 to
        // checkIfServersFetched on the main thread.
        timer.schedule(new ServersTimerTask(this, 1), 1000);

    }

    /**
     * The prompt appears only while RemoteConfigClient reports no completed fetch. "Fetch" runs
     * refreshServers and "Later" just closes it.
     */
    void checkIfServersFetched() {
        if (!RemoteConfigClient.getInstance(getApplication()).isConfigFetched()) {

            // show dialog
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity)
                    .setTitle("Servers not fetched yet")
                    .setMessage("there are tens of servers waiting for you, would you like to start fetch now?")
                    .setPositiveButton("Fetch", (dialog, which) -> {
                        dialog.dismiss();
                        Toast.makeText(activity, "fetching servers..", Toast.LENGTH_SHORT).show();
                        refreshServers();
                    })
                    .setNegativeButton("Later", (dialog, which) -> dismissFetchDialog(dialog, which));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


    /**
     * Fills the info dialog from the item. Only user-made servers get their edit and remove
     * buttons made visible and their info box hidden; other servers keep the layout's own
     * visibility.
     */
    @Override
    public void onInfoClick(DnsModel item) {
        View view = LayoutInflater.from(activity)
                .inflate(
                        R.layout.layout_server_info,
                        null,
                        false
                );

        TextView dialogInfoTitle = view.findViewById(R.id.dialog_info_title);
        TextView dialogDnsPrimary = view.findViewById(R.id.dialog_dns_primary);
        TextView dialogDnsSecondary = view.findViewById(R.id.dialog_dns_secondary);
        LinearLayout boxDnsInfo = view.findViewById(R.id.box_dns_info);
        TextView dialogDnsInfo = view.findViewById(R.id.dialog_dns_info);

        ImageView btnEdit = view.findViewById(R.id.btn_edit);
        ImageView btnRemove = view.findViewById(R.id.btn_remove);

        dialogInfoTitle.setText(item.getDnsName());
        dialogDnsPrimary.setText(item.getDnsPrimary());
        dialogDnsSecondary.setText(item.getDnsSecondary());
        dialogDnsInfo.setText(item.getDnsInfo());

        // Non-user servers keep the layout's default visibility for all three views.
        if (item.getIsUserServer()) {
            // if the server is user-made, enable remove button
            btnRemove.setVisibility(View.VISIBLE);
            // show edit btn
            btnEdit.setVisibility(View.VISIBLE);
            boxDnsInfo.setVisibility(View.GONE);
        }

        // Created after the views are filled, and shown before the button listeners are set.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(
                activity)
                .setView(view)
                .setCancelable(true)
                .create();

        alertDialog.show();

        // handle buttons
        btnEdit.setOnClickListener(v -> openEditServer(item, v));

        // handle remove button
        btnRemove.setOnClickListener(v -> {
            // try to remove item
            if (DnsHelper.removeUserServer(activity, item)) {
                // A successful removal reloads from the device and then tries a remote refresh. If
                // either throws, the screen goes to MainActivity and finishes.
                Toast.makeText(activity,
                        getResources().getString(R.string.server_is_removed),
                        Toast.LENGTH_SHORT)
                        .show();
                try {
                    // refresh list, from this device first, since refreshServers needs a network
                    recyclerViewAdapter.updateItems(serversList = DnsHelper.getAllServers(activity), true);
                    refreshServers();
                } catch (Exception e) {
                    startActivity(new Intent(activity, MainActivity.class));
                    this.finish();
                }
            } else {
                // toast remove failed
                Toast.makeText(activity,
                        getResources().getString(R.string.server_remove_failed),
                        Toast.LENGTH_SHORT)
                        .show();
            }
            // Runs after both outcomes, so the dialog closes whether removal succeeded or failed.
            alertDialog.dismiss();
        });
    }

    /**
     * Reuses CustomServerActivity with the action "action_edit" and the item under "flag_server".
     * This putExtra overload compiles only because DnsModel is Serializable or Parcelable.
     */
    private void openEditServer(DnsModel item, View v) {
        // open add activity as edit activity :)
        Intent intent = new Intent(this, CustomServerActivity.class);
        intent.setAction("action_edit");
        intent.putExtra("flag_server", item);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home id is the up arrow enabled in setActionBar.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from the executor lambda in handlePing, so PingUtil runs off the UI thread. All its
     * output goes through PingResultForwarder.
     */
    void runPing(DnsModel item, TextView processTxt, ScrollView pingScrollView, TextView completeTxt) {
        // ping (primary only)
        PingUtil.fullPing(item.getDnsPrimary(), new PingResultForwarder(this,
                processTxt,
                pingScrollView,
                completeTxt));
    }

    @Override
    public void onPingClick(DnsModel item) {
        handlePing(item);
    }

    /**
     * Saves the picked server as current, opens MainActivity with ACTION_START_SERVER, and
     * finishes so that Back does not return to this list.
     */
    @Override
    public void onClick(DnsModel item) {
        // [save current dns]
        DnsHelper.saveCurrentDns(activity, item);

        // [redirect to main to start server..]
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction(ACTION_START_SERVER);
        startActivity(intent);
        finish();
    }
}

/*
 * Lets the user add a custom DNS server, or edit one passed in the launching intent. initializeUI
 * picks create or edit mode from the intent and pre-fills the fields. The save button runs
 * handleButton, which validates the name and addresses and then saves or updates the server
 * through DnsHelper. A dialog then leads to the servers list. For a new server, the dialog can
 * instead make it the current DNS and open the main screen with "action_use_server".
 */
package com.renrotor.dnschanger.ui.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renrotor.dnschanger.AppResources;
import com.renrotor.dnschanger.databinding.ActivityAddServerBinding;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.ui.home.MainActivity;
import com.renrotor.dnschanger.ui.servers.ServersActivity;
import com.renrotor.dnschanger.util.DnsHelper;
import com.renrotor.dnschanger.util.Utils;
import com.renrotor.droidhelpers.network.AddressHelper;

public class CustomServerActivity extends AppCompatActivity {
    ActivityAddServerBinding binding;
    Activity activity = this;

    public static final String FLAG_SERVER = "flag_server";
    public static final String ACTION_EDIT = "action_edit";
    public static final String ACTION_CREATE = "action_create";

    /**
     * This stays ACTION_CREATE unless the intent asks for an edit and carries a DnsModel. The
     * title, the button text and the save path all branch on it.
     */
    String intentAction = ACTION_CREATE;

    /**
     * The server being edited, set only in edit mode. It is passed to DnsHelper.updateUserServer
     * as the entry to replace.
     */
    DnsModel editDnsModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddServerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initializeUI();

        binding.btnSaveServer.setOnClickListener(this::onSaveClick);
    }

    public void initializeUI() {
        Intent intent = getIntent();

        if (intent != null) {
            String action = intent.getAction();
            // An edit intent without a FLAG_SERVER extra shows a toast and stays in create mode,
            // so the form opens empty.
            if (action != null && ACTION_EDIT.equals(action)) {
                editDnsModel = (DnsModel) intent.getSerializableExtra(FLAG_SERVER);

                if (editDnsModel == null) {
                    Toast.makeText(activity, "Invalid parameters", Toast.LENGTH_SHORT).show();
                } else {
                    intentAction = ACTION_EDIT;
                }
            }
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        String title = intentAction.equals(ACTION_EDIT)
                ? activity.getResources().getString(AppResources.string.activity_update_server_title)
                : activity.getResources().getString(AppResources.string.activity_add_server_title);

        getSupportActionBar().setTitle(title);

        if (intentAction.equals(ACTION_EDIT)) {
            // Edit mode pre-fills the form from the existing server and relabels the save button.
            binding.inputDnsName.setText(editDnsModel.getDnsName());
            binding.inputDnsPrimary.setText(editDnsModel.getDnsPrimary());
            binding.inputDnsSecondary.setText(editDnsModel.getDnsSecondary());
            binding.btnSaveServer.setText(activity.getResources().getString(AppResources.string.btn_update_server));
        }
    }

    private void onSaveClick(View view) {
        handleButton();
    }
    
    /**
     * This backs the positive button of the create dialog. It opens the servers list without
     * FLAG_ACTIVITY_CLEAR_TOP, unlike goToServersList.
     */
    private void onSaveDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(activity, ServersActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleButton() {
        // dSecondary stays null when the secondary field is empty or blank. The DnsModel is then
        // built with a null secondary.
        String dName, dPrimary, dSecondary = null;

        Utils.closeKeyBoard(activity);

        // If the name or primary Editable is null, nothing is saved and no toast is shown.
        if (binding.inputDnsName.getText() != null && binding.inputDnsPrimary.getText() != null) {
            dName = binding.inputDnsName.getText().toString().trim();
            dPrimary = binding.inputDnsPrimary.getText().toString().trim();

            if (binding.inputDnsSecondary.getText() != null && !binding.inputDnsSecondary.getText().toString().trim().isEmpty()){
                dSecondary = binding.inputDnsSecondary.getText().toString().trim();
            }

            // The checks run in a fixed order: name present, primary present, primary is an IP,
            // secondary is an IP. The first failure shows its toast and returns.
            if (dName.isEmpty()) {
                Toast.makeText(activity, getResources().getString(AppResources.string.dns_name_required), Toast.LENGTH_LONG).show();
                return;
            }

            if (dPrimary.isEmpty()) {
                Toast.makeText(activity, getResources().getString(AppResources.string.dns_primary_required), Toast.LENGTH_LONG).show();
                return;
            }

            if (!AddressHelper.isIp(dPrimary)) {
                Toast.makeText(activity, getResources().getString(AppResources.string.invalid_primary_dns), Toast.LENGTH_SHORT).show();
                return;
            }

            // The secondary address is optional and validated only when one was entered.
            if (dSecondary != null && !dSecondary.isEmpty()) {
                if (!AddressHelper.isIp(dSecondary)) {
                    Toast.makeText(activity, getResources().getString(AppResources.string.invalid_secondary_dns), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            DnsModel model = new DnsModel(dName, dPrimary, dSecondary, "", true);
            model.setIsUserServer(true);

            // In edit mode there is no duplicate check. The new model replaces editDnsModel, and
            // the confirmation's close button calls goToServersList.
            if (intentAction.equals(ACTION_EDIT)) {
                DnsHelper.updateUserServer(activity, editDnsModel, model);

                Utils.showDialog(
                        activity, null, activity.getResources().getString(AppResources.string.dns_edit_server_success),
                        activity.getResources().getString(AppResources.string.close),
                        () -> goToServersList()
                );

            } else {

                // New servers are rejected when DnsHelper already holds a matching one, and the
                // form stays open.
                if (DnsHelper.isDnsExists(activity, model, null)) {
                    Toast.makeText(activity, getResources().getString(AppResources.string.dns_already_exists), Toast.LENGTH_SHORT).show();
                    return;
                }

                DnsHelper.saveUserServer(activity, model);

                // The dialog cannot be cancelled, so the user must either return to the list or
                // connect.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(getResources().getString(AppResources.string.dialog_custom_dns_title))
                        .setMessage(getResources().getString(AppResources.string.dialog_custom_dns_success))
                        .setCancelable(false)
                        .setPositiveButton(getString(AppResources.string.dialog_dns_save), (dialog, which) -> {
                            onSaveDialogClick(dialog, which);
                        })
                        .setNegativeButton(getString(AppResources.string.dialog_dns_connect), (dialog, which) -> {
                            // The connect choice stores the new server as the current DNS. It then
                            // opens MainActivity with "action_use_server" and closes this form.
                            dialog.dismiss();
                            DnsHelper.saveCurrentDns(activity, model);

                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.setAction("action_use_server");
                            startActivity(intent);
                            finish();
                        })
                        .create().show();
            }
        }
    }

    private void goToServersList() {
        Intent intent = new Intent(activity, ServersActivity.class);
        // If ServersActivity is already in the back stack, the activities above it are removed, so
        // Back does not return to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}

/*
 * Tests the screen that adds or edits a user DNS server: launch starts CustomServerActivity with a
 * create or edit action and, for an edit, the server as an extra; save fills the three fields
 * through the binding and presses the save button; savedUserServer stores a server directly
 * through DnsHelper. Each test then reads the dialog, toast or started activity that follows, and
 * the lists that DnsHelper keeps.
 */
package com.renrotor.dnschanger.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.ui.home.MainActivity;
import com.renrotor.dnschanger.ui.servers.ServersActivity;
import com.renrotor.dnschanger.util.DnsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CustomServerActivityTest extends AppTestCase {

    private CustomServerActivity launch(String action, DnsModel server) {
        Intent intent = new Intent(app, CustomServerActivity.class).setAction(action);
        if (server != null) intent.putExtra(CustomServerActivity.FLAG_SERVER, server);
        return Robolectric.buildActivity(CustomServerActivity.class, intent).setup().get();
    }

    private static void save(CustomServerActivity screen, String name, String primary, String secondary) {
        screen.binding.inputDnsName.setText(name);
        screen.binding.inputDnsPrimary.setText(primary);
        screen.binding.inputDnsSecondary.setText(secondary);
        screen.binding.btnSaveServer.performClick();
    }

    private DnsModel savedUserServer(String name, String primary) {
        // setIsUserServer(true) flags it as the user's own before saving, as the screen's own
        // saves are expected to be in the first test.
        DnsModel server = new DnsModel(name, primary, "", "", true);
        server.setIsUserServer(true);
        DnsHelper.saveUserServer(app, server);
        return server;
    }

    @Test
    public void addSavesAUserServerAndGoesToTheList() {
        CustomServerActivity screen = launch(CustomServerActivity.ACTION_CREATE, null);
        assertEquals("Add server", screen.getSupportActionBar().getTitle().toString());

        save(screen, "Mine", "127.0.0.9", "127.0.0.10");
        // A successful save shows a dialog instead of leaving at once, and its positive button
        // goes to the list of servers.
        AlertDialog saved = latestDialog();
        assertEquals("Server added", text(saved, androidx.appcompat.R.id.alertTitle));
        click(saved, DialogInterface.BUTTON_POSITIVE);

        assertEquals(ServersActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // getAllServers puts the user's servers first: the new one is at index 0 even though the
        // fetched config also lists a server.
        DnsModel first = DnsHelper.getAllServers(app).get(0);
        assertEquals("Mine", first.getDnsName());
        assertEquals("127.0.0.10", first.getDnsSecondary());
        assertTrue(first.getIsUserServer());
    }

    @Test
    public void connectMakesTheNewServerCurrentAndKeepsTheList() {
        CustomServerActivity screen = launch(CustomServerActivity.ACTION_CREATE, null);

        save(screen, "Mine", "127.0.0.9", "");
        // The negative button is the connect choice: it opens the home screen with
        // action_use_server, which MainActivityTest shows connecting by itself.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("action_use_server", home.getAction());
        // the current DNS and the user's list share one key, and neither overwrites the other
        assertEquals("127.0.0.9", DnsHelper.getCurrentDns(app).getDnsPrimary());
        assertEquals("Mine", DnsHelper.getUserServers(app).get(0).getDnsName());
    }

    @Test
    public void invalidInputIsRefusedWithItsReason() {
        savedUserServer("Mine", "127.0.0.9");
        CustomServerActivity screen = launch(CustomServerActivity.ACTION_CREATE, null);

        // Each call breaks exactly one rule and the latest toast names it: a blank name, a primary
        // that is only a space, a host name, a last octet of 300, and a name already saved.
        save(screen, "", "127.0.0.9", "");
        assertEquals("A name is required", ShadowToast.getTextOfLatestToast());
        save(screen, "Other", " ", "");
        assertEquals("A primary DNS is required", ShadowToast.getTextOfLatestToast());
        save(screen, "Other", "dns.example", "");
        assertEquals("The primary DNS is not an IP address", ShadowToast.getTextOfLatestToast());
        save(screen, "Other", "127.0.0.9", "127.0.0.300");
        assertEquals("The secondary DNS is not an IP address", ShadowToast.getTextOfLatestToast());
        // The duplicate is typed as "mine" against the saved "Mine", so the name check is expected
        // to ignore case.
        save(screen, "mine", "127.0.0.9", "");
        assertEquals("This server already exists", ShadowToast.getTextOfLatestToast());

        // None of the refused saves reached storage; only the server saved before launch is there.
        assertEquals(1, DnsHelper.getUserServers(app).size());
    }

    @Test
    public void editReplacesTheServerAndCloseGoesToTheList() {
        DnsModel mine = savedUserServer("Mine", "127.0.0.9");
        savedUserServer("Other", "127.0.0.12");
        // ACTION_EDIT with the server as an extra fills the fields from it and labels both the
        // title and the button for an update.
        CustomServerActivity screen = launch(CustomServerActivity.ACTION_EDIT, mine);
        assertEquals("Update server", screen.getSupportActionBar().getTitle().toString());
        assertEquals("Mine", screen.binding.inputDnsName.getText().toString());
        assertEquals("127.0.0.9", screen.binding.inputDnsPrimary.getText().toString());
        assertEquals("Update server", screen.binding.btnSaveServer.getText().toString());

        save(screen, "Mine", "127.0.0.11", "");
        List<DnsModel> servers = DnsHelper.getUserServers(app);
        // The edit replaces rather than adds: there are still two servers, and the edited one now
        // follows Other.
        assertEquals(2, servers.size());
        assertEquals("Other", servers.get(0).getDnsName());
        assertEquals("127.0.0.11", servers.get(1).getDnsPrimary());

        AlertDialog updated = latestDialog();
        assertEquals("Server updated", text(updated, android.R.id.message));
        click(updated, DialogInterface.BUTTON_POSITIVE);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServersActivity.class.getName(), list.getComponent().getClassName());
        // The masked compare checks that FLAG_ACTIVITY_CLEAR_TOP is set among whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}

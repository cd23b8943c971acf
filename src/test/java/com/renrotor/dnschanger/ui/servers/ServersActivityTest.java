/*
 * Exercises the servers screen under Robolectric. Each test first seeds user servers or the config
 * file, then opens the screen with launchAndLoad, which waits until the loading dialog is gone and
 * the adapter is set. It then clicks rows, their info dialogs or the swipe-refresh listener, and
 * checks the list, the started intents and the toasts. Saved user servers come first in the list,
 * so every config server's position moves down by the number of user servers saved. The row helper
 * lays the list out before each look-up so that view holders exist; name and shows read text back
 * from the views.
 */
package com.renrotor.dnschanger.ui.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.app.Constants;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.renrotor.dnschanger.ui.add.CustomServerActivity;
import com.renrotor.dnschanger.ui.home.MainActivity;
import com.renrotor.dnschanger.util.DnsHelper;
import com.renrotor.dnschanger.util.ProgressHelper;
import com.renrotor.dnschanger.util.SimpleDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

public class ServersActivityTest extends AppTestCase {

    private DnsModel saveUserServer(String name, String primary) {
        DnsModel server = new DnsModel(name, primary, "127.0.0.8", "", true);
        // Marked as a user server. The info test expects such servers, unlike config servers, to
        // show edit and remove.
        server.setIsUserServer(true);
        DnsHelper.saveUserServer(app, server);
        return server;
    }

    /** The remote config's server now holds one DNS server. */
    private static void serverFileWith(String name, String primary) throws IOException {
        // Builds the JSON by plain concatenation, so name and primary must not contain quotes or
        // backslashes. Here dns_servers is a real JSON array with one server, whose secondary is
        // fixed at 127.0.0.4.
        useConfigFile("{\"app_links\": {}, \"ads_config\": {}, \"dns_servers\": [{\"dns_name\": \""
                + name + "\", \"dns_primary\": \"" + primary + "\", \"dns_secondary\": \"127.0.0.4\"}]}");
    }

    /**
     * setup() drives the activity up to resumed. The first dialog shown must be the loading
     * dialog. Waiting for both a set adapter and a hidden progress dialog keeps tests from reading
     * a half-loaded list.
     */
    private ServersActivity launchAndLoad() {
        ServersActivity servers = Robolectric.buildActivity(ServersActivity.class).setup().get();
        assertTrue(shows(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView(), "Loading servers…"));
        await(() -> servers.recyclerViewAdapter != null && !ProgressHelper.isDialogVisible());
        return servers;
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; contentEquals
     * also matches styled text. A leaf that is not a matching TextView yields false, for example
     * an ImageView inside the dialog's decor view.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Measures and lays out the list at 1080×1920 before every look-up so the RecyclerView binds
     * holders for the positions that fit on screen. An unbound position gives a null holder, and
     * reading its itemView would then throw a NullPointerException.
     */
    private static View row(ServersActivity servers, int position) {
        RecyclerView list = servers.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(ServersActivity servers, int position) {
        return ((TextView) row(servers, position).findViewById(R.id.dnsName)).getText().toString();
    }

    @Test
    public void listsTheUserServersBeforeTheConfigServers() {
        saveUserServer("Mine", "127.0.0.9");
        ServersActivity servers = launchAndLoad();

        // Three rows are one saved user server plus the two servers of the config in use at
        // launch.
        assertEquals(3, servers.recyclerViewAdapter.getItemCount());
        assertEquals("Mine", name(servers, 0));
        assertEquals("127.0.0.9", ((TextView) row(servers, 0).findViewById(R.id.dnsAddress)).getText().toString());
        assertEquals("Loopback DNS", name(servers, 1));
        assertEquals("Loopback DNS 2", name(servers, 2));
    }

    @Test
    public void choosingAServerMakesItCurrentAndConnects() {
        ServersActivity servers = launchAndLoad();

        // With no user servers, position 1 is the second config server, whose primary is expected
        // to be 127.0.0.3. Clicking it should store it as current, start MainActivity with
        // action_use_server and finish this screen.
        row(servers, 1).findViewById(R.id.itemContainer).performClick();
        assertEquals("127.0.0.3", DnsHelper.getCurrentDns(app).getDnsPrimary());
        Intent home = shadowOf(servers).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("action_use_server", home.getAction());
        assertTrue(servers.isFinishing());
    }

    @Test
    public void pingShowsEachLineThenTheAverage() {
        ServersActivity servers = launchAndLoad();

        // Position 0 is the first config server, whose primary is 127.0.0.1. The result text
        // arrives later, so the test waits for it instead of reading it at once.
        row(servers, 0).findViewById(R.id.btn_ping).performClick();
        AlertDialog dialog = latestDialog();
        await(() -> text(dialog, R.id.txt_complete).startsWith("Ping result:"));
        assertTrue(text(dialog, R.id.txt_complete).endsWith("ms"));
        String lines = text(dialog, R.id.txt_process);
        // The process text is expected to open with a header line for the pinged address, followed
        // by reply lines mentioning that address.
        assertTrue(lines, lines.startsWith("ping address 127.0.0.1\n"));
        assertTrue(lines, lines.contains("from 127.0.0.1"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoShowsEditAndRemoveForUserServersOnly() {
        saveUserServer("Mine", "127.0.0.9");
        ServersActivity servers = launchAndLoad();

        row(servers, 0).findViewById(R.id.btnInfo).performClick();
        AlertDialog mine = latestDialog();
        assertEquals("Mine", text(mine, R.id.dialog_info_title));
        assertEquals("127.0.0.9", text(mine, R.id.dialog_dns_primary));
        assertEquals("127.0.0.8", text(mine, R.id.dialog_dns_secondary));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_remove).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.box_dns_info).getVisibility());

        // Position 1 is now the first config server. Its dialog shows the config's description and
        // hides edit and remove.
        row(servers, 1).findViewById(R.id.btnInfo).performClick();
        AlertDialog config = latestDialog();
        assertEquals("A DNS server on this machine.", text(config, R.id.dialog_dns_info));
        assertEquals(View.GONE, config.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.btn_remove).getVisibility());
        assertEquals(View.VISIBLE, config.findViewById(R.id.box_dns_info).getVisibility());
    }

    @Test
    public void removeTakesTheServerOffTheListOrSaysItFailed() {
        // Two user servers make four rows. Removing Mine at position 0 should leave three, with
        // Other first.
        DnsModel mine = saveUserServer("Mine", "127.0.0.9");
        saveUserServer("Other", "127.0.0.10");
        ServersActivity servers = launchAndLoad();

        row(servers, 0).findViewById(R.id.btnInfo).performClick();
        latestDialog().findViewById(R.id.btn_remove).performClick();
        assertEquals("Server is removed", ShadowToast.getTextOfLatestToast());
        // The list reloads after the toast, so the count is awaited.
        await(() -> servers.recyclerViewAdapter.getItemCount() == 3);
        assertEquals("Other", name(servers, 0));

        // removed elsewhere while its dialog was open
        row(servers, 0).findViewById(R.id.btnInfo).performClick();
        // The dialog for Other is open. Removing the only remaining user server directly means the
        // dialog's remove finds nothing to remove and reports failure.
        DnsHelper.removeUserServer(app, DnsHelper.getUserServers(app).get(0));
        latestDialog().findViewById(R.id.btn_remove).performClick();
        assertEquals("Unable to remove the server", ShadowToast.getTextOfLatestToast());
        assertFalse(DnsHelper.isDnsExists(app, mine, null));
    }

    @Test
    public void editOpensTheServerInTheCustomServerScreen() {
        saveUserServer("Mine", "127.0.0.9");
        ServersActivity servers = launchAndLoad();

        row(servers, 0).findViewById(R.id.btnInfo).performClick();
        // Edit is expected to hand the whole server to CustomServerActivity as a serializable
        // extra under flag_server, with action_edit.
        latestDialog().findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(servers).getNextStartedActivity();
        assertEquals(CustomServerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("action_edit", edit.getAction());
        assertEquals("Mine", ((DnsModel) edit.getSerializableExtra("flag_server")).getDnsName());
    }

    @Test
    public void swipeDownFetchesTheConfigAndReloadsTheList() throws IOException {
        ServersActivity servers = launchAndLoad();
        // The file is changed after launch, so the list can only pick it up through the refresh.
        serverFileWith("Fetched DNS", "127.0.0.6");
        SwipeRefreshLayout swipe = servers.binding.swipeLayout;
        // Raises the spinner as a swipe would; the wait below requires the screen to lower it
        // again.
        swipe.setRefreshing(true);

        // SwipeRefreshLayout has no public getter for its listener. It is read from the private
        // mListener field and called directly in place of a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // One row is expected: the fetched file holds one server, and no user servers were saved.
        await(() -> servers.recyclerViewAdapter.getItemCount() == 1 && !swipe.isRefreshing());
        assertEquals("Fetched DNS", name(servers, 0));
        assertEquals("servers are up-to-date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeDownWithoutNetworkSaysSo() {
        ServersActivity servers = launchAndLoad();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, so the refresh
        // should only show the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(servers.binding.swipeLayout, "mListener").onRefresh();
        await(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBuiltInListShowsUntilAFetchFromThePrompt() throws IOException {
        // as on a first start: no config was ever fetched
        SimpleDB.getInstance(app).saveObject(null, RemoteConfigModel.DB_KEY);
        // commit() writes at once, so the activity reads the flag as false when it launches.
        app.getSharedPreferences(Constants.APP_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(Constants.PREF_IS_CONFIG_FETCHED, false).commit();
        ServersActivity servers = launchAndLoad();
        // With no saved config, the list is expected to hold exactly the built-in local servers.
        assertEquals(DnsHelper.getLocalServers().size(), servers.recyclerViewAdapter.getItemCount());

        // Written after launch, so only the fetch started from the prompt can bring this server
        // in.
        serverFileWith("Fetched DNS", "127.0.0.6");
        await(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("Servers not fetched yet", text(latestDialog(), androidx.appcompat.R.id.alertTitle));
        // Accepting the prompt should show the fetching toast and then reload the list with the
        // fetched single server.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("fetching servers..", ShadowToast.getTextOfLatestToast());
        await(() -> servers.recyclerViewAdapter.getItemCount() == 1);
        assertEquals("Fetched DNS", name(servers, 0));
    }
}

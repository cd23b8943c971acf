/*
 * Tests the home screen and the DnsService it starts under Robolectric: tests launch MainActivity,
 * click its connect switch and wait through AppTestCase.await for a service start, the VPN
 * builder's shadow, log lines or the screen's text to change. Service tests build DnsService
 * directly with connect and disconnect intents, then read its private fields by reflection to
 * check the VPN interface, the worker thread and the wake lock. Other tests cover the DNS checks
 * made before connecting, refused VPN and notification permissions, the update-failed dialogs and
 * the options menu.
 */
package com.renrotor.dnschanger.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.service.DnsService;
import com.renrotor.dnschanger.ui.about.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;

import device.vpn.ShadowVpnServiceBuilder;

public class MainActivityTest extends AppTestCase {

    private MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** With the notification permission and VPN consent held (prepare answers null). */
    private MainActivity launchWithPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A null prepare result means consent is already held, so the switch goes on without
        // asking for the VPN consent activity.
        ShadowVpnService.setPrepareResult(null);
        return launch(null);
    }


    private Intent awaitStartedService() {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found; getNextStartedService
        // consumes each start, and the wait fails after AppTestCase's 20 s limit.
        await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        return started[0];
    }

    private Intent serviceIntent(String action) {
        return new Intent(app, DnsService.class).setAction(action);
    }

    private ServiceController<DnsService> connectedService() {
        // create, then startCommand with flags 0 and start id 1, runs the service as a first start
        // with a connect action; later starts in these tests pass higher ids.
        return Robolectric.buildService(DnsService.class, serviceIntent(DnsService.DNS_CONNECT)).create().startCommand(0, 1);
    }

    @Test
    public void switchOnStartsTheServiceWithTheCurrentDns() {
        saveCurrentDns("127.0.0.2", "127.0.0.3");
        MainActivity home = launchWithPermissions();

        home.binding.connectSwitch.performClick();
        Intent start = awaitStartedService();
        assertEquals(DnsService.DNS_CONNECT, start.getAction());
        assertEquals(DnsService.class.getName(), start.getComponent().getClassName());

        // Robolectric only records a started service, so the test builds the service from that
        // intent to carry the flow on.
        ServiceController<DnsService> service = Robolectric.buildService(DnsService.class, start).create().startCommand(0, 1);
        // The service keeps its VPN builder in a private field; Shadow.extract gives the test's
        // shadow, which records the DNS servers and addresses added to it.
        ShadowVpnServiceBuilder vpn = Shadow.extract(ReflectionHelpers.getField(service.get(), "builder"));
        // The VPN is set up on the service's own thread, so the test waits until both servers are
        // added before reading them.
        await(() -> vpn.getDnsServers().size() == 2);
        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.3"), vpn.getDnsServers());
        // The tunnel address is some 192.168.x.y with a /24 prefix; only the pattern is pinned,
        // not the octets.
        assertTrue(vpn.getAddresses().get(0).matches("192\\.168\\.\\d+\\.\\d+/24"));

        // The foreground notification names the primary server, and the pending intent of its
        // first action carries DNS_DISCONNECT.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Dns running on: 127.0.0.2", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Stop DNS", notification.actions[0].title.toString());
        assertEquals(DnsService.DNS_DISCONNECT, shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());

        // the service's broadcast turns the screen to connected; the ad stand-in is reached after it
        await(() -> home.binding.connectSwitch.isChecked() && logged("__AdMediation", "showAd"));
        assertEquals("Connected", home.binding.connectStatus.getText().toString());
        assertEquals("IP: 127.0.0.2", home.binding.selectedServer.getText().toString());

        // Ending with DNS_DISCONNECT stops the service's VPN thread, which would otherwise go on
        // past the test.
        service.withIntent(serviceIntent(DnsService.DNS_DISCONNECT)).startCommand(0, 2);
    }

    @Test
    public void withoutASecondaryThePrimaryServesTwice() {
        // An empty secondary is replaced by the primary, so the builder still gets two servers.
        saveCurrentDns("127.0.0.2", "");
        ServiceController<DnsService> service = connectedService();
        ShadowVpnServiceBuilder vpn = Shadow.extract(ReflectionHelpers.getField(service.get(), "builder"));
        await(() -> vpn.getDnsServers().size() == 2);
        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.2"), vpn.getDnsServers());
        service.withIntent(serviceIntent(DnsService.DNS_DISCONNECT)).startCommand(0, 2);
    }

    /** Whether the service's thread has set up the VPN this many times. */
    private static boolean running(long times) {
        // ShadowLog keeps every line logged during the test, so counting the running messages
        // gives the number of setups: 1 after the first connect, 2 after a second.
        return ShadowLog.getLogsForTag("__DnsService").stream()
                .filter(log -> log.msg.startsWith("startDns: Dns is running")).count() == times;
    }

    /** A connected service whose thread has set up the VPN. */
    private ServiceController<DnsService> runningService() {
        saveCurrentDns("127.0.0.2", "127.0.0.3");
        ServiceController<DnsService> service = connectedService();
        // Waiting for one setup ensures that vpnInterface and mThread are assigned before the
        // tests read them.
        await(() -> running(1));
        return service;
    }

    @Test
    public void laterConnectsReplaceTheVpnAndOneDisconnectReleasesIt() {
        ServiceController<DnsService> service = runningService();
        // The first interface is kept so the test can check that a later connect closes it.
        ParcelFileDescriptor first = ReflectionHelpers.getField(service.get(), "vpnInterface");

        saveCurrentDns("127.0.0.4", "127.0.0.5");
        service.withIntent(serviceIntent(DnsService.DNS_CONNECT)).startCommand(0, 2);
        await(() -> running(2));
        ShadowVpnServiceBuilder vpn = Shadow.extract(ReflectionHelpers.getField(service.get(), "builder"));
        assertEquals(Arrays.asList("127.0.0.4", "127.0.0.5"), vpn.getDnsServers());
        // Only one address is on the builder after the second setup, so reconnecting does not
        // stack addresses.
        assertEquals(1, vpn.getAddresses().size());
        // The old descriptor is no longer valid: it was closed when the new interface replaced it.
        assertFalse(first.getFileDescriptor().valid());

        service.withIntent(serviceIntent(DnsService.DNS_CONNECT)).startCommand(0, 3);
        await(() -> running(3));
        Thread thread = ReflectionHelpers.getField(service.get(), "mThread");
        // One DNS_DISCONNECT after three connects is enough to end the thread and release the wake
        // lock.
        service.withIntent(serviceIntent(DnsService.DNS_DISCONNECT)).startCommand(0, 4);
        await(() -> !thread.isAlive());
        assertFalse(ReflectionHelpers.<PowerManager.WakeLock>getField(service.get(), "wakeLock").isHeld());
    }

    @Test
    public void aRevokedVpnIsReleasedWhenTheServiceEnds() {
        ServiceController<DnsService> service = runningService();
        ParcelFileDescriptor vpn = ReflectionHelpers.getField(service.get(), "vpnInterface");
        Thread thread = ReflectionHelpers.getField(service.get(), "mThread");

        // Android calls onRevoke when the user takes the VPN away; the service answers by stopping
        // itself, and the interface and wake lock are checked once destroy has run.
        service.get().onRevoke();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy(); // Android ends a service that stopped itself
        assertFalse(vpn.getFileDescriptor().valid());
        assertFalse(ReflectionHelpers.<PowerManager.WakeLock>getField(service.get(), "wakeLock").isHeld());
        await(() -> !thread.isAlive());
    }

    @Test
    public void switchOffStopsTheServiceAndTheScreenFollows() {
        saveCurrentDns("127.0.0.2", "127.0.0.3");
        MainActivity home = launchWithPermissions();
        // Here the switch turns on from the running service's state, not from a click.
        ServiceController<DnsService> service = connectedService();
        await(() -> home.binding.connectSwitch.isChecked());

        // A click on the checked switch asks for DNS_DISCONNECT, which the test then delivers to
        // the service itself.
        home.binding.connectSwitch.performClick();
        Intent stop = awaitStartedService();
        assertEquals(DnsService.DNS_DISCONNECT, stop.getAction());

        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy(); // Android ends a service that stopped itself
        await(() -> "Disconnected".equals(home.binding.connectStatus.getText().toString()));
        assertFalse(home.binding.connectSwitch.isChecked());
        // The screen also toasts the disconnect and then reaches the ad call, as it does on
        // connect.
        assertEquals("DNS disconnected", ShadowToast.getTextOfLatestToast());
        await(() -> logged("__AdMediation", "showAd"));
    }

    @Test
    public void dnsChecksStopAtTheFirstFailure() {
        MainActivity home = launchWithPermissions();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // With no active network the check fails before any DNS is tried, and the status says so.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        saveCurrentDns("127.0.0.2", "127.0.0.3");
        home.binding.connectSwitch.performClick();
        await(() -> "No network connection".equals(home.binding.connectStatus.getText().toString()));
        assertFalse(home.binding.connectSwitch.isChecked());

        // Restoring the network moves the failure to the primary, and then, with a good primary,
        // to the secondary.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        saveCurrentDns("127.0.0.256", "127.0.0.3"); // no address: it never answers
        home.binding.connectSwitch.performClick();
        await(() -> "Primary DNS is not reachable".equals(home.binding.connectStatus.getText().toString()));
        assertFalse(home.binding.connectSwitch.isChecked());

        saveCurrentDns("127.0.0.2", "127.0.0.256");
        home.binding.connectSwitch.performClick();
        await(() -> "Secondary DNS is not reachable".equals(home.binding.connectStatus.getText().toString()));
        assertFalse(home.binding.connectSwitch.isChecked());
        // None of the three failures started the service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void refusedVpnConsentLeavesItDisconnected() {
        MainActivity home = launchWithPermissions();
        Intent consent = new Intent("android.net.vpn.CONSENT");
        // A prepare result set after launch makes the switch ask for consent with this intent,
        // started for a result.
        ShadowVpnService.setPrepareResult(consent);

        home.binding.connectSwitch.performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(consent.getAction(), asked.getAction());
        // A RESULT_CANCELED consent result is the user's refusal: the status stays Disconnected, a
        // toast explains why, and no service starts.
        shadowOf(home).receiveResult(asked, Activity.RESULT_CANCELED, null);

        assertEquals("Disconnected", home.binding.connectStatus.getText().toString());
        assertEquals("VPN permission required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void refusedNotificationPermissionAsksAgainOrSendsToSettings() {
        // Launched without granting the notification permission, so the switch first requests it.
        MainActivity home = launch(null);
        PackageManager packageManager = app.getPackageManager();

        // shouldShowRequestPermissionRationale picks the dialog: true gives the Ask again dialog,
        // false the denied one, whose positive button opens this app's details settings.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        deny(home);
        assertEquals("Ask again", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Notification permission required", text(latestDialog(), androidx.appcompat.R.id.alertTitle));

        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false);
        deny(home);
        AlertDialog denied = latestDialog();
        assertEquals("Notification permission denied", text(denied, androidx.appcompat.R.id.alertTitle));
        click(denied, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    private static void deny(MainActivity home) {
        home.binding.connectSwitch.performClick();
        // The switch's click must request exactly the notification permission; the test then feeds
        // back a denial through onRequestPermissionsResult with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void aChosenServerConnectsByItself() {
        // The secondary is saved as null, and the start still goes on to connect.
        saveCurrentDns("127.0.0.5", null);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(null);
        // action_use_server, the action sent by CustomServerActivity's connect choice, makes the
        // screen start connecting on launch without a click.
        MainActivity home = launch(new Intent(app, MainActivity.class).setAction("action_use_server"));

        assertEquals("Connecting…", home.binding.connectStatus.getText().toString());
        assertEquals(DnsService.DNS_CONNECT, awaitStartedService().getAction());
    }

    @Test
    public void aFailedUpdateShowsTheForcedOrTheRetryDialog() {
        MainActivity home = launch(null);

        // true is the forced case: its only button opens the store page and the negative button is
        // hidden; false gives a retry dialog with Cancel.
        home.handleUpdateFailedResult(true);
        AlertDialog forced = latestDialog();
        assertEquals("Update failed", text(forced, androidx.appcompat.R.id.alertTitle));
        assertEquals("Google Play", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(forced, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());

        home.handleUpdateFailedResult(false);
        AlertDialog retry = latestDialog();
        assertEquals("Cancel", retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(retry, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Restart update flow..", ShadowToast.getTextOfLatestToast());
        // The retry dialog's positive button restarts the update flow, toasts, and dismisses the
        // dialog.
        assertFalse(retry.isShowing());
    }

    @Test
    public void menuOpensSettingsShareTheLinksRateAndReport() throws IOException {
        // The config gives only more_apps, which that menu item opens; rate is built from the
        // package name.
        fetchConfig("{\"app_links\": {\"more_apps\": \"https://site.example/apps\"}, \"ads_config\": {}, \"dns_servers\": []}");
        MainActivity home = launch(null);
        RoboMenu menu = new RoboMenu(home);
        // onCreateOptionsMenu fills a RoboMenu so the item count can be checked; the clicks below
        // go through Robolectric's own menu handling.
        home.onCreateOptionsMenu(menu);
        assertEquals(7, menu.size());
        ShadowActivity screen = shadowOf(home);

        screen.clickMenuItem(R.id.nav_settings);
        assertEquals(AboutUsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.nav_share);
        Intent share = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Change the DNS servers of your phone with DNS Changer.", share.getStringExtra(Intent.EXTRA_TEXT));
        screen.clickMenuItem(R.id.nav_more_apps);
        assertEquals("https://site.example/apps", screen.getNextStartedActivity().getDataString());
        screen.clickMenuItem(R.id.nav_rate);
        assertEquals("market://details?id=" + app.getPackageName(), screen.getNextStartedActivity().getDataString());
        screen.clickMenuItem(R.id.nav_report);
        assertEquals("mailto:report@app-website.example?Subject=Report%20DNS%20Changer%201.4",
                screen.getNextStartedActivity().getDataString());
    }

    @Test
    public void menuShowsTheInfoAndAsksBeforeExit() {
        MainActivity home = launch(null);

        // The info item shows a custom dialog, found by its own title view.
        shadowOf(home).clickMenuItem(R.id.nav_info);
        assertEquals("How it works", text(latestDialog(), R.id.dialog_info_title));

        shadowOf(home).clickMenuItem(R.id.nav_exit);
        AlertDialog exit = latestDialog();
        assertEquals("Exit", text(exit, androidx.appcompat.R.id.alertTitle));
        assertEquals("Stop the DNS and close the app?", text(exit, android.R.id.message));
        click(exit, DialogInterface.BUTTON_NEGATIVE); // Yes would stop the DNS and end the process
        assertFalse(exit.isShowing());
        // Choosing No neither starts nor stops the service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}

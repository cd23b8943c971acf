/*
 * Sets the device's DNS servers through a VPN interface while running as a foreground service. A
 * DNS_CONNECT command reaches startDns, which reads the current DnsModel, posts the notification
 * and acquires the wake lock. It then starts a worker thread that configures and establishes the
 * interface, opens a protected UDP channel to loopback, and sleeps in a loop while isRunning
 * holds. A DNS_DISCONNECT command (also sent by the notification's stop action) and onDestroy both
 * call stopDns, which clears isRunning, closes the interface and channel, interrupts the worker,
 * leaves the foreground and releases the wake lock. isRunning, vpnInterface, tunnel and mThread
 * are shared between the main thread and the worker.
 */
package com.renrotor.dnschanger.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.util.Log;

import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.ui.home.MainActivity;
import com.renrotor.dnschanger.util.DnsHelper;
import com.renrotor.dnschanger.util.NotificationHelper;
import com.renrotor.droidhelpers.network.AddressHelper;

import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

/**
 * Service that handle connecting to dns servers
 */
public class DnsService extends VpnService {
    private static final String TAG = "__DnsService";
    public static final String DNS_CONNECT = "com.renrotor.dnschanger.dns_connect";
    public static final String DNS_DISCONNECT = "com.renrotor.dnschanger.dns_disconnect";
    /**
     * Replaced with a new Builder in startDns before each worker starts, and used only by that
     * worker.
     */
    private Builder builder;
    private ParcelFileDescriptor vpnInterface = null;
    private Thread mThread;
    private DatagramChannel tunnel;
    /**
     * The worker's loop runs while this is true; startDns sets it, while stopDns and
     * onStartCommand clear it.
     */
    private boolean isRunning;
    public static final String TUNNEL_ADDR = "127.0.0.1";
    public static final Integer TUNNEL_PORT = 8087;
    PowerManager.WakeLock wakeLock;

    /**
     * Posts the notification and makes the service foreground. On API 34 and below,
     * startForeground is called without a type; above 34, it passes the system-exempted service
     * type. notify_id++ uses the current shared id and then increments it, so if it is 5 this call
     * uses 5 and the next uses 6.
     */
    private void createNotification(String dnsIp) {
        NotificationHelper notificationHelper = new NotificationHelper(this);
        notificationHelper.notificationTitle = getResources().getString(R.string.app_name);
        notificationHelper.notificationText = "Dns running on: " + dnsIp;
        notificationHelper.notification_icon = R.drawable.ic_notification_120;
        notificationHelper.setMainPendingIntent(getPendingIntentMain());
        notificationHelper.setAction(0, getResources().getString(R.string.stop_dns), getPendingIntentNotification());
        Notification notification = notificationHelper.make();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NotificationHelper.notify_id++, notification);
        } else {
            startForeground(NotificationHelper.notify_id++, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
        }
    }

    /**
     * Opens MainActivity and is reused as the VPN configure intent. FLAG_IMMUTABLE is added only
     * from API 23, since earlier versions lack it.
     */
    private PendingIntent getPendingIntentMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    private PendingIntent getPendingIntentNotification() {
        // Pending intent that disconnects the dns from the notification action
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        Intent startIntent = new Intent(this, DnsService.class);
        startIntent.setAction(DNS_DISCONNECT);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, startIntent, flags);
        return pendingIntent;
    }

    private void startDnsInBackground(DnsModel dns) {
        String ip = AddressHelper.generateRandomIP("192.168", AddressHelper.getTakenIPs());
        try {
            Log.d(TAG, "startDns: setting vpn configuration");
            String session = getPackageName() + this.getClass().getName();
            builder.setSession(session);
            builder.addAddress(ip, 24);
            // The builder always receives two DNS servers: the primary, then either the non-empty
            // secondary or the primary again.
            builder.addDnsServer(dns.getDnsPrimary());
            if (dns.getDnsSecondary() != null && !dns.getDnsSecondary().isEmpty()) {
                builder.addDnsServer(dns.getDnsSecondary());// adding secondary dns if not null or not empty
            } else {
                // adding primary dns as secondary if secondary is null
                builder.addDnsServer(dns.getDnsPrimary());
            }
            builder.setConfigureIntent(getPendingIntentMain());

            Log.d(TAG, "startDns: getting vpn interface");
            ParcelFileDescriptor previousInterface = vpnInterface;
            vpnInterface = builder.establish();
            // the new interface replaces the one of an earlier connect, which is closed here
            if (previousInterface != null) previousInterface.close();

            Log.d(TAG, "startDns: create tunnel");
            // Closes the channel left from an earlier connect before opening a new one.
            if (tunnel != null) tunnel.close();
            tunnel = DatagramChannel.open();
            InetSocketAddress tunnelAddress = new InetSocketAddress(TUNNEL_ADDR, TUNNEL_PORT);
            tunnel.connect(tunnelAddress);

            Log.d(TAG, "startDns: protect tunnel");
            // protect keeps this socket's traffic outside the VPN, so its packets do not loop back
            // into the interface.
            protect(tunnel.socket());
            Log.d(TAG, "startDns: Dns is running: " + dns);
            int counter = 0;
            // Keeps the worker alive while the VPN runs, checking the flag every 900 ms. When
            // stopDns interrupts the thread, sleep throws InterruptedException, and the catch
            // below runs stopDns again.
            while (isRunning) {
                Log.d(TAG, "startDns: Thread counter: " + counter++);
                Thread.sleep(900);
                if (!isRunning) {
                    break;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "startDns: exception: " + e.getMessage());
            e.printStackTrace();
            stopDns();
        }
    }

    /**
     * Connect to dns server
     */
    @SuppressLint("WakelockTimeout")
    private void startDns(DnsModel currentDns) {
        Log.d(TAG, "startDns: ");
        // Must be set before the worker starts, or its loop would exit at once.
        isRunning = true;
        createNotification(currentDns.getDnsPrimary());
         // Reference counting is off, so repeated connects still need only the single release in
         // stopDns.
         wakeLock.acquire();
        // a fresh configuration for each connect, so an earlier one's servers are not kept
        builder = new Builder();
        mThread = new Thread(() -> startDnsInBackground(currentDns));
        mThread.start();
        // Sent as soon as the worker starts, before the interface is established.
        sendBroadcast(new Intent("com.renrotor.dnschanger.ACTION_UI_CONNECTED"));
    }


    /**
     * Synchronized, so the worker's catch block and the main thread cannot tear down at the same
     * time. Repeat calls find the fields already null and skip those closes.
     */
    private synchronized void stopDns() {
        try {
            Log.d(TAG, "stopDns: clean resources");
            // Stop the reading thread
            isRunning = false;
            if (vpnInterface != null) {
                vpnInterface.close();
                vpnInterface = null;
            }
            if (tunnel != null) {
                tunnel.close();
                tunnel = null;
            }

            if (mThread != null) {
                if (!mThread.isInterrupted()) {
                    mThread.interrupt();
                }

                mThread = null;
            }
            stopForeground(true);
            stopSelf();
            Log.d(TAG, "stopDns: vpn stopped");
        } catch (Exception e) {
            Log.d(TAG, "stopDns: exception: " + e.getMessage());
            e.printStackTrace();
        }
        // Placed outside the try, so the wake lock is released even if teardown throws.
        if(wakeLock.isHeld()){
            wakeLock.release();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: create vpn service");
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DnsService::WakeLockTag");
        // held once however many connects acquire it, so one release in stopDns frees it
        wakeLock.setReferenceCounted(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: Service destroyed");
        // a revoked VPN or an ended service releases its resources as a disconnect does
        stopDns();
        sendBroadcast(new Intent("com.renrotor.dnschanger.ACTION_UI_DISCONNECTED"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: method called");
        // Cleared for every command; for DNS_CONNECT, startDns sets it true again.
        isRunning = false;

        // A system restart of a sticky service delivers a null intent. The service stops instead
        // of reconnecting, and is not restarted again.
        if (intent == null) {
            Log.d(TAG, "onStartCommand: Empty intent!");
            stopSelf();
            return START_NOT_STICKY;
        }
        // The two action checks are independent. Any other action does nothing and still returns
        // START_STICKY.
        if (DNS_CONNECT.equals(intent.getAction())) {
            Log.d(TAG, "onStartCommand: Connecting service");
            startDns(DnsHelper.getCurrentDns(this));
        }

        if (DNS_DISCONNECT.equals(intent.getAction())) {
            Log.d(TAG, "onStartCommand: Disconnecting service");
            stopDns();
        }


        // Asks the system to recreate the service if it is killed; that restart arrives as the
        // null intent handled above.
        return START_STICKY;

    }

}

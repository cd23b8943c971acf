/*
 * Stores and looks up DNS server entries: a default entry, the current selection, a user-saved
 * list kept in SimpleDB, and a server list read from the remote configuration. User entries are
 * matched by name, ignoring case, plus an exact primary address. Every change reads the whole user
 * list, edits a copy and writes the full list back. getAllServers merges the user list with the
 * remote list into one list.
 */
package com.renrotor.dnschanger.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrotor.dnschanger.model.DnsModel;

import java.util.ArrayList;
import java.util.List;

public class DnsHelper {
    private static final String TAG = "__DnsHelper";
    public static final String DEFAULT_DNS_PRIMARY = "8.8.8.8";
    public static final String DEFAULT_DNS_SECONDARY = "8.8.4.4";
    public static final String DEFAULT_DNS_NAME = "Google DNS";
    public static final String DEFAULT_DNS_INFO = "Google Public DNS is a popular and reliable DNS service provided by Google.";

    public static DnsModel getDefaultDnsModel() {
        return new DnsModel(DEFAULT_DNS_NAME, DEFAULT_DNS_PRIMARY, DEFAULT_DNS_SECONDARY, DEFAULT_DNS_INFO, true);
    }

    /**
     * Returns the stored selection, or a fresh default Google entry when nothing has been saved
     * yet.
     */
    public static DnsModel getCurrentDns(Context context) {
        DnsModel model = SimpleDB.getInstance(context.getApplicationContext()).getObject(DnsModel.class, "DB_KEY_DnsModel");
        if (model == null) return getDefaultDnsModel();
        else return model;
    }

    /**
     * User entries come first, followed by the remote entries; addAll extends the list returned by
     * getUserServers rather than building a new one.
     */
    @NonNull
    public static List<DnsModel> getAllServers(Context context) {
        //local servers (app servers)
        List<DnsModel> appServers = getAppServers(context);
        //user saved servers
        List<DnsModel> userServers = getUserServers(context);
        //concatenation
        userServers.addAll(appServers);
        return userServers;
    }

    @NonNull
    public static List<DnsModel> getAppServers(Context context) {
        return RemoteConfigClient.getInstance((Application) context.getApplicationContext()).getRemoteConfig().getServersList();
    }

    /**
     * Never returns null: a missing stored list becomes an empty ArrayList, so callers can iterate
     * over it and add to it without checks.
     */
    @NonNull
    public static List<DnsModel> getUserServers(Context context) {
        //user servers
        List<DnsModel> userServers = SimpleDB.getInstance(context.getApplicationContext()).getListObject(DnsModel.class, "DB_KEY_DnsModel");
        if (userServers != null) {
            Log.d(TAG, "getUserServers: user servers: " + userServers.size());
            return userServers;
        } else {
            Log.d(TAG, "getUserServers: No user servers found");
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the first user entry whose name (ignoring case) and primary address match
     * oldServer. The replacement is appended at the end, so the edited entry moves to the last
     * position. Nothing is saved when the list is empty or nothing matches, and an exception from
     * the save is only printed.
     */
    public static void updateUserServer(Context context, DnsModel oldServer, DnsModel server) {
        final ArrayList<DnsModel> allServers = new ArrayList<>(getUserServers(context));
        if (allServers.isEmpty()) {
            return;
        }
        for (int a = 0; a < allServers.size(); a++) {
            DnsModel model = allServers.get(a);
            if (model.getDnsName().equalsIgnoreCase(oldServer.getDnsName()) && model.getDnsPrimary().equals(oldServer.getDnsPrimary())) {
                try {
                    allServers.remove(a);
                    allServers.add(server);
                    SimpleDB.getInstance(context.getApplicationContext()).saveListObject(allServers, "DB_KEY_DnsModel");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


    }

    /**
     * Returns true only when a matching entry was removed and the shortened list was saved without
     * an exception. An empty list, no match or a failed save all give false, and only the first
     * match is removed.
     */
    public static boolean removeUserServer(Context context, DnsModel server) {
        final ArrayList<DnsModel> allServers = new ArrayList<>(getUserServers(context));
        if (allServers.isEmpty()) {
            return false;
        } else {
            for (int a = 0; a < allServers.size(); a++) {
                DnsModel model = allServers.get(a);
                if (model.getDnsName().equalsIgnoreCase(server.getDnsName()) && model.getDnsPrimary().equals(server.getDnsPrimary())) {
                    try {
                        allServers.remove(a);
                        SimpleDB.getInstance(context.getApplicationContext()).saveListObject(allServers, "DB_KEY_DnsModel");
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            return false;
        }
    }


    /**
     * Builds a new hard-coded list of three public resolvers on each call, without touching
     * storage; its first entry has the same values as getDefaultDnsModel.
     */
    public static List<DnsModel> getLocalServers() {
        List<DnsModel> allServers = new ArrayList<>();
        allServers.add(new DnsModel("Google DNS", "8.8.8.8", "8.8.4.4",
                "Google Public DNS is a popular and reliable DNS service provided by Google.", true));
        allServers.add(new DnsModel("Cloudflare DNS", "1.1.1.1", "1.0.0.1",
                "Cloudflare DNS boasts fast performance and strong privacy protection.", true));
        allServers.add(new DnsModel("OpenDNS", "208.67.222.222", "208.67.220.220",
                "OpenDNS offers enhanced security features and customizable content filtering options.", true));
        return allServers;
    }

    /**
     * Appends without checking for duplicates, so only a prior isDnsExists check keeps repeated
     * entries out; if no list is stored yet, a new one is started.
     */
    public static void saveUserServer(Context context, DnsModel server) {
        List<DnsModel> allServers;
        allServers = SimpleDB.getInstance(context.getApplicationContext()).getListObject(DnsModel.class, "DB_KEY_DnsModel");
        if (allServers == null) allServers = new ArrayList<>();

        allServers.add(server);
        SimpleDB.getInstance(context.getApplicationContext()).saveListObject(allServers, "DB_KEY_DnsModel");
        Log.d(TAG, "saveUserServer: CustomDns Saved");
    }

    public static boolean isDnsExists(Context context, DnsModel dns, @Nullable Boolean resolveName) {
        List<DnsModel> servers = getUserServers(context);
        for (DnsModel s : servers) {
            if (resolveName != null && resolveName) {
                if (s.getDnsName().equalsIgnoreCase(dns.getDnsName())) return true;
                else continue;
            }
            if (s.getDnsName().equalsIgnoreCase(dns.getDnsName())
                    && s.getDnsPrimary().equals(dns.getDnsPrimary())) return true;
        }
        return false;
    }

    public static void saveCurrentDns(Context context, DnsModel currentDns) {
        // A null selection is only logged, and the previously stored selection stays in place.
        if (currentDns != null) {
            SimpleDB.getInstance(context.getApplicationContext()).saveObject(currentDns, "DB_KEY_DnsModel");
            Log.d(TAG, "saveCurrentDns: dns saved: " + currentDns.getDnsName());
        } else {
            Log.d(TAG, "saveCurrentDns: dns not saved: null object reference");
        }
    }
}

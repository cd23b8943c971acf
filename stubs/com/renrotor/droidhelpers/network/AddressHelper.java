/*
 * Stand-in for the maker's helper library com.renrotor.droidhelpers, which no registry serves:
 * the address helpers the app calls, done with the JDK.
 */
package com.renrotor.droidhelpers.network;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public final class AddressHelper {
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}");
    private static final Random RANDOM = new Random();

    /** Whether the text is an IPv4 or IPv6 address; a host name is not. */
    public static boolean isIp(String address) {
        if (address == null) return false;
        if (IPV4.matcher(address).matches()) return true;
        if (!address.contains(":")) return false;
        try {
            // a text with a colon is parsed as an IPv6 literal, never looked up
            InetAddress.getByName(address);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the address answers an echo within the timeout; a text that is no address never does. */
    public static boolean isIpReachable(String address, int timeoutMs) {
        if (!isIp(address)) return false;
        try {
            return InetAddress.getByName(address).isReachable(timeoutMs);
        } catch (IOException e) {
            return false;
        }
    }

    /** A random IPv4 address that starts with the prefix (such as "192.168") and is not taken. */
    public static String generateRandomIP(String prefix, List<String> takenIPs) {
        int missing = 4 - prefix.split("\\.").length;
        String ip;
        do {
            StringBuilder builder = new StringBuilder(prefix);
            for (int i = 0; i < missing; i++) {
                // the last octet is a host: neither the network (0) nor the broadcast (255)
                int octet = i == missing - 1 ? 1 + RANDOM.nextInt(254) : RANDOM.nextInt(256);
                builder.append('.').append(octet);
            }
            ip = builder.toString();
        } while (takenIPs.contains(ip));
        return ip;
    }

    /** The IPv4 addresses of this device's network interfaces. */
    public static List<String> getTakenIPs() {
        List<String> ips = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) ips.add(address.getHostAddress());
                }
            }
        } catch (SocketException e) {
            // no interfaces to read: nothing is taken
        }
        return ips;
    }
}

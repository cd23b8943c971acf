/*
 * Runs the system ping binary against an address, passes each output line to a listener, and
 * finally reports an average round-trip time parsed from the output. fullPing blocks its caller
 * until the process closes its output and sleeps 300 ms per line, so calling it on the main thread
 * would freeze the UI. One static Process is shared, and each new call destroys the previous one
 * first.
 */
package com.renrotor.dnschanger.util;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtil {
    /**
     * Holds the most recent ping process, which stays set after completion until the next fullPing
     * call destroys and replaces it.
     */
    static Process process;

    public interface OnPingListener {
        void onPing(String line);

        void onComplete(Boolean success, @NonNull String message);
    }


    public static void fullPing(@NonNull final String address, @NonNull final OnPingListener onPingListener) {
        onPingListener.onPing("ping address " + address);
        if (process != null) {
            process.destroy();
            process = null;
        }
        try {
            //Option -c: number of echo requests to send
            String cmd = "system/bin/ping -c 5 " + address; //5 packets for ping
            process = Runtime.getRuntime().exec(cmd);
        } catch (IOException e1) {
            e1.printStackTrace();
            onPingListener.onComplete(false, "unable to ping this address");
            return;
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        StringBuilder resultBuffer = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                onPingListener.onPing(line);
                resultBuffer.append(line).append("\n");
                // Paces delivery of the lines; an interrupt during the sleep lands in the catch
                // and is reported as a failure.
                Thread.sleep(300);
            }
            String pingValue = "";
            // When the output contains no time values, the ping is still reported as successful,
            // with a generic message.
            Long value = getPingValue(resultBuffer.toString());
            if (value != null) {
                pingValue = "Ping result: " + " " + value + "ms";
            } else {
                pingValue = "Ping completed!";
            }
            onPingListener.onComplete(true, pingValue);
        } catch (Exception e) {
            e.printStackTrace();
            onPingListener.onComplete(false, "unable to get ping result");
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Averages every 'time=' value found in the text, truncating each one to whole milliseconds
     * before summing. Example: time=12.7 ms, 15.2 ms and 14.9 ms give 12+15+14 = 41, and 41 / 3 =
     * 13 by integer division. Returns null when no line matches or reading fails.
     */
    public static Long getPingValue(String result) {
        BufferedReader bReader = new BufferedReader(new StringReader(result));
        String line;
        ArrayList<Long> times = new ArrayList<>();
        Pattern pattern = Pattern.compile("time=([0-9.]+) ?ms");
        Matcher matcher;
        try {
            while ((line = bReader.readLine()) != null) {
                matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String group1 = matcher.group(1);
                    Objects.requireNonNull(group1);
                    times.add((long) Double.parseDouble(group1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (times.isEmpty()) return null;
        long sum = 0;
        for (long t : times) {
            sum += t;
        }
        //return average value
        return sum / times.size();
    }
}

/*
 * Tests RemoteConfigClient against FirebaseRemoteConfig, which here reads the JSON file named by
 * its file property. Each test sets the file, runs fetch and compares, in order, the listener
 * calls recorded in heard, then checks the model the client returns. A changed file should produce
 * complete: true and a parsed model. Unchanged content gives the cached notice. An unreadable
 * file, or one without app_links, gives a single failure followed by complete: false, and the
 * saved servers are kept.
 */
package com.renrotor.dnschanger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.model.RemoteConfigModel;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteConfigClientTest extends AppTestCase {
    /**
     * Callbacks can arrive on FirebaseRemoteConfig's executor thread while the test thread reads
     * the list in await, so a list that is safe for concurrent reading is used.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private final RemoteConfigClient.OnRemoteConfigListener listener = new RemoteConfigClient.OnRemoteConfigListener() {
        @Override
        public void onProcess(String status) {
            heard.add("process: " + status);
        }

        @Override
        public void onComplete(boolean isRemote) {
            heard.add("complete: " + isRemote);
        }

        @Override
        public void onFailure(String error) {
            heard.add("failure: " + error);
        }
    };

    /**
     * Waits only for a complete entry. Any failure or process message is expected to be recorded
     * before it.
     */
    private RemoteConfigClient fetch() {
        RemoteConfigClient client = RemoteConfigClient.getInstance(app).withListener(listener);
        client.startFetch(false);
        await(() -> heard.stream().anyMatch(said -> said.startsWith("complete:")));
        return client;
    }

    @Test
    public void aChangedConfigIsParsedSavedAndTold() throws IOException {
        // dns_servers is a JSON string holding an escaped array, and is_ads_enabled is the string
        // "false". FirebaseRemoteConfig keeps primitives as their string and objects as their JSON
        // text, so the client parses all of them from text.
        useConfigFile("{\"app_name\": \"Changer\", \"force_update\": true, \"is_app_active\": false,"
                + " \"is_ads_enabled\": \"false\", \"app_links\": {\"more_apps\": \"https://apps.example\"},"
                + " \"ads_config\": {\"ad_types\": {\"cycle_length\": 7}},"
                + " \"dns_servers\": \"[{\\\"dns_name\\\": \\\"Seven\\\", \\\"dns_primary\\\": \\\"127.0.0.7\\\"}]\"}");

        RemoteConfigClient client = fetch();
        // Only one callback is expected, with no process message, because the fetched values
        // differed from the active ones and fetchAndActivate yields true.
        assertEquals(Arrays.asList("complete: true"), heard);
        assertTrue(client.isConfigFetched());
        RemoteConfigModel config = client.getRemoteConfig();
        assertEquals("Changer", config.getAppName());
        assertTrue(config.getForceUpdate());
        assertFalse(config.getAppActive());
        assertFalse(config.getAdsEnabled());
        assertEquals("https://apps.example", config.getAppLinksModel().getMoreApps());
        assertEquals(7, (int) config.getAdsConfigModel().getAdTypes().getCycleLength());
        assertEquals("127.0.0.7", config.getServersList().get(0).getDnsPrimary());
    }

    @Test
    public void anUnchangedConfigReportsTheCachedVersion() {
        // The file matches the active values, so fetchAndActivate yields false. The client is
        // expected to announce the cached version and keep Loopback DNS first.
        RemoteConfigClient client = fetch();
        assertEquals(Arrays.asList("process: Cached version is used", "complete: false"), heard);
        assertEquals("Loopback DNS", client.getRemoteConfig().getServersList().get(0).getDnsName());
    }

    @Test
    public void anUnreadableConfigReportsTheFailureAndKeepsTheSavedOne() {
        // No file at this path makes the read throw, so the fetch task fails.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "no-such-config.json");

        RemoteConfigClient client = fetch();
        // Waits for background work to finish so that any late extra callback would show up in the
        // count below.
        await(AppTestCase::backgroundIdle);
        assertEquals(heard.toString(), 2, heard.size()); // told once, not by each callback
        assertTrue(heard.get(0).startsWith("failure: failed: "));
        assertEquals("complete: false", heard.get(1));
        assertEquals("Loopback DNS", client.getRemoteConfig().getServersList().get(0).getDnsName());
    }

    @Test
    public void aConfigWithoutLinksIsRefusedAndTheSavedOneKept() throws IOException {
        // The file has no app_links, so the client is expected to refuse to build the model,
        // report that text once and keep the saved servers.
        useConfigFile("{\"app_name\": \"Changer\", \"ads_config\": {}, \"dns_servers\": []}");
        RemoteConfigClient client = fetch();
        assertEquals(Arrays.asList("failure: Unable to create RemoteConfigModel{} From Firebase Remote_Config",
                "complete: false"), heard);
        assertEquals("Loopback DNS", client.getRemoteConfig().getServersList().get(0).getDnsName());
    }
}

/*
 * Holds the app's remote configuration as parsed by Gson: update, activity and ads flags, a nested
 * group of link strings, an ads configuration object, and the list of DnsModel servers. The public
 * key constants are the same strings used in the SerializedName annotations, so other code can
 * refer to the exact keys. Field initializers supply values for keys that a parsed document leaves
 * out: true for the flags, empty strings for the links, empty objects and an empty list. Gson
 * keeps these initializers because it builds the object through the no-arg constructor.
 */
package com.renrotor.dnschanger.model;

import com.google.gson.annotations.SerializedName;
import com.renrotor.ads_lib.model.RemoteAdsModel;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfigModel {
    /**
     * Each key appears once here and is reused in the SerializedName annotations below, so a key
     * name has only one place to change.
     */
    public static final String FORCE_UPDATE = "force_update";
    public static final String APP_NAME = "app_name";
    public static final String IS_APP_ACTIVE = "is_app_active";
    public static final String IS_ADS_ENABLED = "is_ads_enabled";
    public static final String APP_LINKS = "app_links";
    public static final String ADS_CONFIG = "ads_config";
    public static final String DNS_SERVERS = "dns_servers";

    public static final String DB_KEY = "DB_KEY_RemoteConfigModel";

    /**
     * forceUpdate, isAppActive and isAdsEnabled all start as true, so a document without these
     * keys leaves all three flags on.
     */
    @SerializedName(FORCE_UPDATE)
    Boolean forceUpdate = true;
    @SerializedName(APP_NAME)
    String appName;
    @SerializedName(IS_APP_ACTIVE)
    Boolean isAppActive = true;
    @SerializedName(IS_ADS_ENABLED)
    Boolean isAdsEnabled = true;

    /**
     * Starts as an empty AppLinksModel whose links are all "", so a document without app_links
     * still yields a usable object.
     */
    @SerializedName(APP_LINKS)
    AppLinksModel appLinksModel = new AppLinksModel();

    @SerializedName(ADS_CONFIG)
    RemoteAdsModel remoteAdsModel = new RemoteAdsModel();

    /**
     * Starts as an empty ArrayList. getServersList returns this same list object, so changes a
     * caller makes to it also change this model.
     */
    @SerializedName(DNS_SERVERS)
    List<DnsModel> serversList = new ArrayList<>();
    // Getters
    public RemoteAdsModel getAdsConfigModel() {
        return remoteAdsModel;
    }

    public Boolean getAdsEnabled() {
        return isAdsEnabled;
    }

    public Boolean getAppActive() {
        return isAppActive;
    }

    public AppLinksModel getAppLinksModel() {
        return appLinksModel;
    }

    public String getAppName() {
        return appName;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public List<DnsModel> getServersList() {
        return serversList;
    }

    // Setters
    public void setAdsConfigModel(RemoteAdsModel remoteAdsModel) {
        this.remoteAdsModel = remoteAdsModel;
    }

    public void setAdsEnabled(Boolean adsEnabled) {
        isAdsEnabled = adsEnabled;
    }

    public void setAppActive(Boolean appActive) {
        isAppActive = appActive;
    }

    public void setAppLinksModel(AppLinksModel appLinksModel) {
        this.appLinksModel = appLinksModel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setServersList(List<DnsModel> serversList) {
        this.serversList = serversList;
    }

    public RemoteConfigModel(String appName, Boolean forceUpdate, Boolean isAppActive, Boolean isAdsEnabled, AppLinksModel appLinksModel, RemoteAdsModel remoteAdsModel, List<DnsModel> serversList) {
        this.appName = appName;
        this.forceUpdate = forceUpdate;
        this.isAppActive = isAppActive;
        this.isAdsEnabled = isAdsEnabled;
        this.appLinksModel = appLinksModel;
        this.remoteAdsModel = remoteAdsModel;
        this.serversList = serversList;
    }

    /**
     * Leaves serversList unset. Field initializers run before the constructor body, so it stays
     * the empty ArrayList.
     */
    public RemoteConfigModel(String appName, Boolean forceUpdate, Boolean isAppActive, Boolean isAdsEnabled, AppLinksModel appLinksModel, RemoteAdsModel remoteAdsModel) {
        this.appName = appName;
        this.forceUpdate = forceUpdate;
        this.isAppActive = isAppActive;
        this.isAdsEnabled = isAdsEnabled;
        this.appLinksModel = appLinksModel;
        this.remoteAdsModel = remoteAdsModel;
    }

    /**
     * Gson uses this constructor, so all the field initializers above apply before parsed values
     * overwrite them.
     */
    public RemoteConfigModel() {
    }

    /**
     * Each link starts as "". Only moreApps has an explicit key ("more_apps"); Gson reads the
     * other six under their field names, such as "privacy" and "terms".
     */
    public static class AppLinksModel {
        String privacy = "", terms = "", report = "", contact = "", website = "", developer = "";

        @SerializedName("more_apps")
        String moreApps = "";

        public AppLinksModel() {
        }

        public String getContact() {
            return contact;
        }

        public String getDeveloper() {
            return developer;
        }

        public String getMoreApps() {
            return moreApps;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getReport() {
            return report;
        }

        public String getTerms() {
            return terms;
        }

        public String getWebsite() {
            return website;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
        public void setDeveloper(String developer) {
            this.developer = developer;
        }
        public void setMoreApps(String moreApps) {
            this.moreApps = moreApps;
        }
        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }
        public void setReport(String report) {
            this.report = report;
        }
        public void setTerms(String terms) {
            this.terms = terms;
        }
        public void setWebsite(String website) {
            this.website = website;
        }

        /**
         * All seven parameters are Strings, so the compiler cannot catch a swapped order. The
         * order is privacy, terms, report, contact, website, developer, moreApps.
         */
        public AppLinksModel(String privacy, String terms, String report, String contact, String website, String developer, String moreApps) {
            this.privacy = privacy;
            this.terms = terms;
            this.report = report;
            this.contact = contact;
            this.website = website;
            this.developer = developer;
            this.moreApps = moreApps;
        }
    }
}

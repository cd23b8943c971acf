/*
 * Holds ad configuration that Gson fills from JSON, in two sections. The network section has a
 * cycle length plus IDs and an impression share for each network; the ad-type section has
 * interstitial and rewarded percentages and its own cycle length. The no-arg constructors seed
 * default values, so keys missing from the JSON keep those defaults and keys that are present
 * replace them. Nested sections are created eagerly, so on a default instance the getters return
 * non-null sections.
 */
package com.renrotor.ads_lib.model;

import com.google.gson.annotations.SerializedName;

public class RemoteAdsModel {


    /**
     * Created eagerly, so a payload without "ad_networks" still yields the default network section
     * rather than null.
     */
    @SerializedName("ad_networks")
    AdNetworks adNetworks = new AdNetworks();
    @SerializedName("ad_types")
    AdTypes adTypes = new AdTypes();

    public RemoteAdsModel() {
    }

    public AdNetworks getAdNetworks() {
        return this.adNetworks;
    }

    public AdTypes getAdTypes() {
        return this.adTypes;
    }

    /**
     * Calls toString directly on both sections, so an instance built by the two-argument
     * constructor with a null section throws here. The nested classes use concatenation instead,
     * which prints "null".
     */
    public String toString() {
        return "RemoteAdsModel{adNetworks=" + this.adNetworks.toString() + ", adTypes=" + this.adTypes.toString() + "}";
    }

    public RemoteAdsModel(AdNetworks adNetworks, AdTypes adTypes) {
        this.adNetworks = adNetworks;
        this.adTypes = adTypes;
    }

    /**
     * The percent fields are not checked against each other: the defaults 60 and 40 add up to 100,
     * but parsed values need not.
     */
    public static class AdTypes {

        @SerializedName("interstitial_percent")
        Integer interstitialPercent = 60;
        @SerializedName("rewarded_percent")
        Integer rewardedPercent = 40;
        /**
         * Uses the same "cycle_length" key as the network section, but the two sit in different
         * JSON objects, so they do not clash.
         */
        @SerializedName("cycle_length")
        Integer cycleLength = 20;

        public AdTypes() {
        }

        public Integer getCycleLength() {
            return this.cycleLength;
        }

        public Integer getInterstitialPercent() {
            return this.interstitialPercent;
        }

        public Integer getRewardedPercent() {
            return this.rewardedPercent;
        }

        public String toString() {
            return "AdTypes{interstitialPercent=" + this.interstitialPercent + ", rewardedPercent=" + this.rewardedPercent + ", cycleLength=" + this.cycleLength + "}";
        }

        public AdTypes(Integer interstitialPercent, Integer rewardedPercent, Integer cycleLength) {
            this.interstitialPercent = interstitialPercent;
            this.rewardedPercent = rewardedPercent;
            this.cycleLength = cycleLength;
        }
    }

    public static class AdNetworks {

        /**
         * The default here is 10, against 20 for the ad-type cycle, so each section keeps its own
         * length when the JSON leaves it out.
         */
        @SerializedName("cycle_length")
        Integer cycleLength = 10;
        Meta meta = new Meta();
        Unity unity = new Unity();

        public AdNetworks() {
        }

        public Integer getCycleLength() {
            return this.cycleLength;
        }

        public Meta getMeta() {
            return this.meta;
        }

        public Unity getUnity() {
            return this.unity;
        }

        public String toString() {
            return "AdNetworks{cycleLength=" + this.cycleLength + ", meta=" + this.meta + ", unity=" + this.unity + "}";
        }

        public AdNetworks(Integer cycleLength, Meta meta, Unity unity) {
            this.cycleLength = cycleLength;
            this.meta = meta;
            this.unity = unity;
        }

        public static class Unity {

            /**
             * Only the impression percent has a default; the three IDs stay null unless the JSON
             * supplies them.
             */
            @SerializedName("impression_percent")
            Integer impressionPercent = 50;
            @SerializedName("app_id")
            String appId;
            @SerializedName("interstitial_id")
            String interstitialId;
            @SerializedName("rewarded_id")
            String rewardedId;

            public Unity() {
            }

            public String getAppId() {
                return this.appId;
            }

            public Integer getImpressionPercent() {
                return this.impressionPercent;
            }

            public String getInterstitialId() {
                return this.interstitialId;
            }

            public String getRewardedId() {
                return this.rewardedId;
            }

            public String toString() {
                return "Unity{impressionPercent=" + this.impressionPercent + ", appId='" + this.appId + "', interstitial='" + this.interstitialId + "', rewarded='" + this.rewardedId + "'}";
            }

            public Unity(Integer impressionPercent, String appId, String interstitialId, String rewardedId) {
                this.impressionPercent = impressionPercent;
                this.appId = appId;
                this.interstitialId = interstitialId;
                this.rewardedId = rewardedId;
            }
        }

        /**
         * Unlike Unity, no field here has a default, so any getter can return null when its key is
         * missing. Callers that unbox impressionPercent or isRewardedEnabled must handle that
         * case.
         */
        public static class Meta {

            @SerializedName("impression_percent")
            Integer impressionPercent;
            @SerializedName("app_id")
            String appId;
            @SerializedName("interstitial_id")
            String interstitialId;
            @SerializedName("rewarded_id")
            String rewardedId;
            @SerializedName("is_rewarded_enabled")
            Boolean isRewardedEnabled;

            public Meta() {
            }

            public String getAppId() {
                return this.appId;
            }

            public Integer getImpressionPercent() {
                return this.impressionPercent;
            }

            public String getInterstitialId() {
                return this.interstitialId;
            }

            public String getRewardedId() {
                return this.rewardedId;
            }

            /**
             * Returns the boxed Boolean, so null is possible and is distinct from false.
             */
            public Boolean isRewardedEnabled() {
                return this.isRewardedEnabled;
            }

            public String toString() {
                return "Meta{impressionPercent=" + this.impressionPercent + ", appId='" + this.appId + "', interstitial='" + this.interstitialId + "', rewarded='" + this.rewardedId + "', rewarded enabled='" + this.isRewardedEnabled + "'}";
            }

            public Meta(Integer impressionPercent, String appId, String interstitialId, String rewardedId, Boolean isRewardedEnabled) {
                this.impressionPercent = impressionPercent;
                this.appId = appId;
                this.interstitialId = interstitialId;
                this.rewardedId = rewardedId;
                this.isRewardedEnabled = isRewardedEnabled;
            }
        }
    }
}

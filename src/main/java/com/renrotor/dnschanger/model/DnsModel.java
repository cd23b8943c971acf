/*
 * Holds one DNS server entry: a name, a primary address, an optional secondary address, an info
 * text and two flags. Gson reads and writes it under the snake_case keys below, and it is
 * Serializable so it can be passed as a whole object. DnsService reads getDnsPrimary and
 * getDnsSecondary to configure its VPN interface.
 */
package com.renrotor.dnschanger.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DnsModel implements Serializable {
    @SerializedName("dns_name")
    String dnsName;
    @SerializedName("dns_primary")
    String dnsPrimary;
    /**
     * May be null or empty; DnsService then adds the primary address a second time in its place.
     */
    @SerializedName("dns_secondary")
    @Nullable
    String dnsSecondary;
    @SerializedName("dns_info")
    @Nullable
    String dnsInfo;

    /**
     * Defaults to true. Because the class has a no-arg constructor, Gson keeps this default when a
     * document has no is_free key.
     */
    @SerializedName("is_free")
    Boolean isFree = true;
    /**
     * Has no SerializedName, so Gson keys it by its field name "isUserServer". The five-argument
     * constructor never sets it, so it stays false there.
     */
    private Boolean isUserServer = false;

    public static final String DB_KEY = "DB_KEY_DnsModel";

    public DnsModel() {

    }

    @Nullable
    public String getDnsInfo() {
        return dnsInfo;
    }

    public String getDnsName() {
        return dnsName;
    }

    public String getDnsPrimary() {
        return dnsPrimary;
    }

    @Nullable
    public String getDnsSecondary() {

        return dnsSecondary;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public Boolean getIsUserServer() {
        return isUserServer;
    }

    public void setDnsInfo(@Nullable String dnsInfo) {
        this.dnsInfo = dnsInfo;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
    }

    public void setDnsPrimary(String dnsPrimary) {
        this.dnsPrimary = dnsPrimary;
    }

    public void setDnsSecondary(@Nullable String dnsSecondary) {
        this.dnsSecondary = dnsSecondary;
    }

    public void setFree(Boolean free) {
        isFree = free;
    }

    public void setIsUserServer(Boolean userServer) {
        isUserServer = userServer;
    }

    /**
     * Writes the same field as setIsUserServer.
     */
    public void setUserServer(Boolean userServer) {
        isUserServer = userServer;
    }

    @NonNull
    @Override
    public String toString() {
        return "DnsModel{" +
                "dnsName='" + dnsName + '\'' +
                ", dnsPrimary='" + dnsPrimary + '\'' +
                ", dnsSecondary='" + dnsSecondary + '\'' +
                ", dnsInfo='" + dnsInfo + '\'' +
                ", isFree=" + isFree +
                ", isUserServer=" + isUserServer +
                '}';
    }

    /**
     * Sets every field except isUserServer, which keeps its false initializer.
     */
    public DnsModel(String dnsName, String dnsPrimary, @Nullable String dnsSecondary, @Nullable String dnsInfo, Boolean isFree) {
        this.dnsName = dnsName;
        this.dnsPrimary = dnsPrimary;
        this.dnsSecondary = dnsSecondary;
        this.dnsInfo = dnsInfo;
        this.isFree = isFree;
    }
}

/*
 * Stand-in for Firebase Remote Config's real-time update (see FirebaseRemoteConfig): with no
 * real-time server, none is ever made.
 */
package com.google.firebase.remoteconfig;

public class ConfigUpdate {
}

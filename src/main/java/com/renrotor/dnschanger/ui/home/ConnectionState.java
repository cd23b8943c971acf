/*
 * Three states that MainActivity.setUIStatus turns into switch, status text and colour.
 */
package com.renrotor.dnschanger.ui.home;

public enum ConnectionState {
  CONNECTED, DISCONNECTED, CONNECTING
}

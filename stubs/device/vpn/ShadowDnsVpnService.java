/*
 * Stand-in for the device's VPN, which Robolectric lacks: Robolectric's own VpnService shadow
 * (consent through prepare) with protect for a DatagramSocket, which it has not. Nothing is
 * routed through a VPN on this host, so every socket stands outside it already.
 * Registered in robolectric.properties.
 */
package device.vpn;

import android.net.VpnService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

import java.net.DatagramSocket;

@Implements(VpnService.class)
public class ShadowDnsVpnService extends ShadowVpnService {

    @Implementation
    protected boolean protect(DatagramSocket socket) {
        return true;
    }
}

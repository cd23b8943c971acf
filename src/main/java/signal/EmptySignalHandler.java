/*
 * A sun.misc SignalHandler whose handle body is empty, so a signal routed to it does nothing.
 */
package signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class EmptySignalHandler implements SignalHandler {
    public void handle(Signal sig) {
    }
}

package androidx.transition;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Starts a service in the foreground on API 34 and up, where the type must be given. */
public final class i0_2 {

    /** The type is the one the manifest declares for DnsService (@integer/foreground_service_type). */
    public static void v(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
    }
}

package androidx.webkit.internal;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Permission checks of the home screen. */
public final class b {

    /** Whether Android asks to explain the notification permission before it is asked again. */
    public static boolean B(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS);
    }
}

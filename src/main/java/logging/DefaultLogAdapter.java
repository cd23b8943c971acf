package logging;

import com.orhanobut.logger.AndroidLogAdapter;
import com.renrotor.dnschanger.BuildConfig;

/** Logcat adapter of Logger that logs in debug builds only; kind 0 is the ads library's, 1 the app's. */
public final class DefaultLogAdapter extends AndroidLogAdapter {

    public DefaultLogAdapter(int kind) {
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return BuildConfig.DEBUG;
    }
}

/*
 * Wraps a read from a FirebaseAnalytics instance as a Callable, so the read can be handed to code
 * that expects a Callable.
 */
package analytics.executors;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

// kind selects which value is read from the analytics instance.
public final class AnalyticsCallable implements Callable<Object> {
  public final int kind;
  public final FirebaseAnalytics analytics;

  public AnalyticsCallable(FirebaseAnalytics analytics, int kind) {
    this.kind = kind;
    this.analytics = analytics;
  }

  @Override
  public Object call() {
    // Kind 0 calls zze on the object that FirebaseAnalytics.zza returns for this instance. Every
    // other kind calls zzc, including negative values.
    switch (kind) {
      case 0:
        return FirebaseAnalytics.zza(analytics).zze();
      default:
        return FirebaseAnalytics.zza(analytics).zzc();
    }
  }
}

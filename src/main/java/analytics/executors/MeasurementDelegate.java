/*
 * Adapts a zzed object to the zzlm interface so that code written against zzlm can use it. The
 * wrapper holds no state beyond the delegate. Arguments and return values pass through unchanged,
 * including the raw List and Map results.
 */
package analytics.executors;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzed;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzjt;
import com.google.android.gms.measurement.internal.zzlm;

import java.util.List;
import java.util.Map;

// Forwards every zzlm call to the wrapped zzed.
public final class MeasurementDelegate implements zzlm {
  /**
   * Set only in the constructor and never checked for null, so a null delegate fails with
   * NullPointerException on the first forwarded call, not at construction.
   */
  public final zzed delegate;

  public MeasurementDelegate(zzed delegate) {
    this.delegate = delegate;
  }

  @Override
  public int zza(String s) {  return delegate.zza(s);  }

  @Override
  public void zzb(String s) {  delegate.zzb(s);  }

  @Override
  public void zzc(String s) {  delegate.zzc(s);  }

  /**
   * Method names do not line up here. zzf forwards to the delegate's no-argument zza. zzg, zzh,
   * zzi and zzj forward to zzf, zzh's neighbour zzg, zzh and zzi, each shifted back by one letter.
   */
  @Override
  public long zzf() {  return delegate.zza();  }

  @Override
  public String zzg() {  return delegate.zzf();  }

  @Override
  public String zzh() {  return delegate.zzg();  }

  @Override
  public String zzi() {  return delegate.zzh();  }

  @Override
  public String zzj() {  return delegate.zzi();  }

  /**
   * The overloads are told apart only by parameter lists. When editing one, check that the
   * delegate call has the same argument types, so it reaches the matching delegate overload.
   */
  @Override
  public Object zza(int i) {  return delegate.zza(i);  }

  @Override
  public void zzb(String s, String s1, Bundle bundle) {  delegate.zzb(s, s1, bundle);  }

  @Override
  public List zza(String s, String s1) { return delegate.zza(s, s1); }

  @Override
  public void zzb(zzjt zzjt) {  delegate.zzb(zzjt);  }

  @Override
  public Map zza(String s, String s1, boolean b) {  return delegate.zza(s, s1, b);  }

  @Override
  public void zza(String s, String s1, Bundle bundle) {  delegate.zza(s, s1, bundle);  }

  @Override
  public void zza(String s, String s1, Bundle bundle, long l) {  delegate.zza(s, s1, bundle, l);  }

  @Override
  public void zza(zzjt zzjt) {  delegate.zza(zzjt);  }

  @Override
  public void zza(Bundle bundle) {  delegate.zza(bundle);  }

  @Override
  public void zza(zzjq zzjq) {  delegate.zza(zzjq);  }
}

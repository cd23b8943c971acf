/*
 * Adapts a future's handle callback to one of two FutureKt helpers. It passes the result and the
 * possibly null failure along with the stored target.
 */
package jobs.futures;

import java.util.function.BiFunction;

import kotlin.io.l_2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

// kind 0: target is an l_2; any other kind: target is a Job.
public final class FutureCompletionHandler implements BiFunction<Object, Object, Object> {
  public final int kind;
  public final Object target;

  public FutureCompletionHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object apply(Object t, Object u) {
    // Only kind 0 uses FutureKt.a. Every other kind uses FutureKt.b, and a target of the wrong
    // type fails there with ClassCastException.
    switch (kind) {
      case 0:
        return FutureKt.a((l_2) target, t, (Throwable) u);
      default:
        return FutureKt.b((Job) target, t, (Throwable) u);
    }
  }
}

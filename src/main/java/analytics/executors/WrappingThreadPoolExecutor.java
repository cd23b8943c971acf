/*
 * Acts as a standard ThreadPoolExecutor, except that each Runnable is first passed through
 * zzdi.zza().zza. The pool queues and runs what that call returns.
 */
package analytics.executors;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WrappingThreadPoolExecutor extends ThreadPoolExecutor {
  public WrappingThreadPoolExecutor(
      int corePoolSize,
      int maximumPoolSize,
      long keepAliveTime,
      TimeUnit timeUnit,
      BlockingQueue<Runnable> poolExecutorQueue) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, poolExecutorQueue);
  }

  @Override
  public void execute(Runnable command) {
    // AbstractExecutorService.submit routes through execute, so tasks given via submit are wrapped
    // as well.
    super.execute(zzdi.zza().zza(command));
  }
}

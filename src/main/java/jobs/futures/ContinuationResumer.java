/*
 * Bridges a future's handle callback into a Kotlin coroutine. It reads the continuation once,
 * resumes it with a success or failure Result, and returns Unit. If cont is null when the future
 * completes, nothing is resumed.
 */
package jobs.futures;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

// Resumes the stored continuation with the future's result or failure,
// unwrapping a CompletionException to its cause.
public final class ContinuationResumer implements BiFunction<Object, Object, Object> {
  /**
   * Volatile, so a value written on another thread is visible to the completing thread. It is
   * copied into a local so the check and the resume use the same reference.
   */
  @JvmField @Nullable public volatile Continuation<Object> cont;

  @Override
  public Object apply(Object result, Object error) {
    Throwable throwable = (Throwable) error;
    Continuation<Object> continuation = cont;
    if (continuation != null) {
      // A null error means normal completion, even when result itself is null.
      if (throwable == null) {
        continuation.resumeWith(Result.constructor_impl(result));
      } else {
        CompletionException completionException;
        if (throwable instanceof CompletionException) {
          completionException = (CompletionException) throwable;
        } else {
          completionException = null;
        }
        // Only one level is removed. A CompletionException with a null cause is used as the
        // failure itself, and a cause that is another CompletionException is kept as is.
        if (completionException != null) {
          Throwable cause = completionException.getCause();
          if (cause != null) {
            throwable = cause;
          }
        }
        Throwable stashed = throwable;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(stashed)));
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}

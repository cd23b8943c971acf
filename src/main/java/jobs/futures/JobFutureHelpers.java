/*
 * Groups small static wrappers, each forwarding its arguments to a single call. They cover
 * JobInfo.Builder trigger-content settings, StringJoiner, and CompletableFuture or CompletionStage
 * operations, plus a LocaleList equality check. None of them keeps state or returns the result of
 * handle or complete.
 */
package jobs.futures;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;

import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

import kotlin.Unit;

public abstract class JobFutureHelpers {
    public static void setTriggerMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static StringJoiner createOneOfJoiner() {
        // After adding a and b this yields "(one of: a, b)". With no items it yields "(one of: )".
        return new StringJoiner(", ", "(one of: ", ")");
    }

    public static <T> CompletableFuture<T> createFuture() {
        return new CompletableFuture<>();
    }

    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static void addJoinerItem(StringJoiner joiner, String item) {
        joiner.add(item);
    }

    public static void cancelFuture(CompletableFuture future) {
        // Passing false for mayInterruptIfRunning has no effect on CompletableFuture. The future
        // ends with a CancellationException unless it had already completed.
        future.cancel(false);
    }

    public static void handleFuture(CompletableFuture future, FutureCompletionHandler handler) {
        // The stage that handle returns is dropped, so only the handler's side effects matter. The
        // same holds for handleFutureWith, handleStage and handleStageWith.
        future.handle(handler);
    }

    public static void completeFuture(CompletableFuture future, Object value) {
        // Has no effect if the future is already done, and complete's boolean result is discarded.
        future.complete(value);
    }

    public static void completeFutureExceptionally(CompletableFuture future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    public static void handleFutureWith(CompletableFuture future, BiFunction<?, Throwable, ?> handler) {
        future.handle(handler);
    }

    public static void completeFutureUnit(CompletableFuture<Unit> future, Unit unit) {
        future.complete(unit);
    }

    public static void handleStage(CompletionStage stage, FutureCompletionHandler handler) {
        stage.handle(handler);
    }

    public static void handleStageWith(CompletionStage stage, BiFunction<?, Throwable, ?> handler) {
        stage.handle(handler);
    }

    public static boolean localeListEquals(Object self, LocaleList other) {
        // other is the receiver, so a null other throws NullPointerException, while a null self
        // only yields false.
        return other.equals(self);
    }

    public static void noOp() {}
}

/*
 * One object stands in for five callback interfaces. Each callback casts the three stored targets
 * to the types its static target method expects and forwards them, together with the callback's
 * own argument. Only then and apply read kind. onCancel, execute and onSuccess ignore it. The
 * targets are held as Object, so pairing a kind with targets of the wrong types fails only when
 * the callback runs, with a ClassCastException.
 */
package common.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.l_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// One object serving several callback interfaces; kind picks the call made with the stored targets.
public final class ChainedCallback implements
        Continuation,
        CancellationSignal.OnCancelListener,
        SynchronizationGuard.CriticalSection,
        l_2,
        OnSuccessListener
{
    /**
     * then distinguishes 0 and 7, and apply distinguishes 3, 4 and 5. Any other value takes the
     * default branch. For example, kind 1 passed to then calls ConfigRealtimeHttpClient.b.
     */
    public final int kind;
    /**
     * The three targets are passed by position. The types they must have depend on which callback
     * fires and on kind, and nothing checks them until the cast inside that callback.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ChainedCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object then(Task task) {
        // The completed task is always passed last, after first, second and third.
        switch (kind) {
            case 0:
                return CrashlyticsTasks.a((TaskCompletionSource) first,
                        (AtomicBoolean) second, (CancellationTokenSource) third, task);
            case 7:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) first,
                        (Task) second, (Task) third, task);
            default:
                return ConfigRealtimeHttpClient.b(
                                (ConfigRealtimeHttpClient) first,
                                (Task) second,
                                (Task) third,
                                task);
        }
    }

    @Override
    public void onCancel() {
        // Expects first and third to be Runnables and second a Transition. Any other combination
        // throws on the cast.
        FragmentTransitionSupport.a((Runnable) first, (Transition) second,  (Runnable) third);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object execute() {
        // first is cast to the scheduler, second to the transport context and third to the event.
        // The target's result becomes the value of the guarded section.
        return DefaultScheduler.a((DefaultScheduler) first, (TransportContext) second, (EventInternal) third);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object input) {
        // The input type depends on kind. Kinds 3 and 5 cast it to SQLiteDatabase, while kind 4
        // and the default cast it to Cursor. Applying the wrong kind to a database or cursor
        // therefore fails at the cast.
        switch (kind) {
            case 3:
                return SQLiteEventStore.x((SQLiteEventStore) first, (HashMap) second,
                        (ClientMetrics.Builder) third, (SQLiteDatabase) input);
            case 4:
                return SQLiteEventStore.v((SQLiteEventStore) first, (ArrayList) second,
                        (TransportContext) third, (Cursor) input);
            case 5:
                return SQLiteEventStore.o((SQLiteEventStore) first, (EventInternal) second,
                (TransportContext) third, (SQLiteDatabase) input);
            default:
                return SQLiteEventStore.l((SQLiteEventStore) first, (Map) second,
                        (ClientMetrics.Builder) third, (Cursor) input);
        }
    }

    /**
     * The success value is cast to ConfigContainer and passed after the three targets. A success
     * result of any other type throws ClassCastException.
     */
    @Override
    public void onSuccess(Object configsContainer) {
            RolloutsStateSubscriptionsHandler.a(
                    (RolloutsStateSubscriptionsHandler) first,
                    (Task) second,
                    (RolloutsStateSubscriber) third,
                    (ConfigContainer) configsContainer);
    }
}

/*
 * In-process broadcast registry keyed two ways: receiversByRegistration lists each receiver's
 * records, and actionToReceivers lists the records interested in each action string. The same
 * ReceiverRecord object is placed in both maps. registerReceiver and unregisterReceiver keep the
 * two maps in step while holding the receiversByRegistration monitor, which also guards
 * pendingBroadcasts. A main-looper Handler runs executePendingBroadcasts on message 1, and one
 * shared instance is created lazily under LOCK.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper to register receivers for broadcasts of Intents to local objects
 * within your process.
 */
public final class LocalBroadcastManager2 {
    /**
     * Holds one receiver-filter pair. A receiver registered with several filters gets one record
     * per registration.
     */
    public static final class ReceiverRecord {
        public final IntentFilter filter;

        public final BroadcastReceiver receiver;

        /**
         * Set to true by unregisterReceiver when the record leaves the maps, after which toString
         * appends DEAD.
         */
        public boolean dead;

        public ReceiverRecord(IntentFilter _filter, BroadcastReceiver _receiver) {
            filter = _filter;
            receiver = _receiver;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            if (dead) {
                builder.append(" DEAD");
            }
            builder.append("}");
            return builder.toString();
        }
    }

    public static final class PendingBroadcast {
    }

    public static final Object LOCK = new Object();

    public static LocalBroadcastManager2 instance;


    /**
     * Keeps the application context rather than the caller's, so the process-wide instance does
     * not hold an Activity or other short-lived context.
     */
    @NonNull
    public static LocalBroadcastManager2 getInstance(@NonNull Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LocalBroadcastManager2(context.getApplicationContext());
            }
            return instance;
        }
    }
    public final Context context;

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receiversByRegistration =
            new HashMap<>();
    /**
     * Maps an action string to the records whose filter lists that action. A list that becomes
     * empty is removed rather than kept.
     */
    public final HashMap<String, ArrayList<ReceiverRecord>> actionToReceivers = new HashMap<>();
    public final ArrayList<PendingBroadcast> pendingBroadcasts =
            new ArrayList<>();

    public final Handler handler;

    public LocalBroadcastManager2(Context context) {
        this.context = context;
        // Bound to the main looper, so handleMessage, and through it executePendingBroadcasts,
        // runs on the main thread.
        handler = new Handler(context.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        executePendingBroadcasts();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Takes a snapshot of pendingBroadcasts and clears it while holding the
     * receiversByRegistration monitor, so entries added concurrently land in the next snapshot. It
     * returns as soon as the list is empty.
     */
    public void executePendingBroadcasts() {
        while (true) {
            PendingBroadcast[] brs = null;
            synchronized (receiversByRegistration) {
                final int N = pendingBroadcasts.size();
                if (N <= 0) {
                    return;
                }
                brs = new PendingBroadcast[N];
                pendingBroadcasts.toArray(brs);
                pendingBroadcasts.clear();
            }
            // Delivery is not supported: any pending broadcast ends in a NullPointerException.
            final PendingBroadcast pendingBroadcast = brs[0];
            throw new NullPointerException();
        }
    }

    /**
     * Register a receive for any local broadcasts that match the given IntentFilter.
     *
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter   Selects the Intent broadcasts to be received.
     *
     */
    public void registerReceiver(@NonNull BroadcastReceiver receiver,
        @NonNull IntentFilter filter) {
        synchronized (receiversByRegistration) {
            ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            // Example: registering one receiver with a filter for action "A" and then one for "B"
            // gives it two records here, one listed under "A" and one under "B" in
            // actionToReceivers.
            ArrayList<ReceiverRecord> filters = receiversByRegistration.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receiversByRegistration.put(receiver, filters);
            }
            filters.add(entry);
            // A filter with no actions is still recorded for its receiver but never appears in
            // actionToReceivers.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = actionToReceivers.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    actionToReceivers.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * Unregister a previously registered BroadcastReceiver. <em>All</em>
     * filters that have been registered for this BroadcastReceiver will be
     * removed.
     *
     * @param receiver The BroadcastReceiver to unregister.
     *
     */
    public void unregisterReceiver(@NonNull BroadcastReceiver receiver) {
        synchronized (receiversByRegistration) {
            // remove returns all records of the receiver at once. An unknown receiver is a no-op.
            final ArrayList<ReceiverRecord> filters = receiversByRegistration.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = filters.size() - 1; i >= 0; i--) {
                final ReceiverRecord filter = filters.get(i);
                filter.dead = true;
                for (int j = 0; j < filter.filter.countActions(); j++) {
                    final String action = filter.filter.getAction(j);
                    final ArrayList<ReceiverRecord> receivers = actionToReceivers.get(action);
                    if (receivers != null) {
                        // Walking backward lets remove(k) drop entries without skipping the one
                        // that shifts down into slot k.
                        for (int k = receivers.size() - 1; k >= 0; k--) {
                            final ReceiverRecord rec = receivers.get(k);
                            // Matches by receiver identity, so every record of this receiver under
                            // the action is removed in one pass, including those from its other
                            // filters. Later filters that share the action then find the entry
                            // already gone.
                            if (rec.receiver == receiver) {
                                rec.dead = true;
                                receivers.remove(k);
                            }
                        }
                        if (receivers.size() <= 0) {
                            actionToReceivers.remove(action);
                        }
                    }
                }
            }
        }
    }

}

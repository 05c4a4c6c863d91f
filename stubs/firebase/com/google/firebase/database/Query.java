// Stand-in for com.google.firebase.database.Query (firebase-database, not served): value listeners on one path.
// Each listener polls GET <url>/<path>.json every FirebaseDatabase.POLL_INTERVAL_MS on a background thread and
// gets onDataChange on the main thread for the first answer and for every changed one. A refused request (HTTP
// 4xx, e.g. a missing or rejected auth token) cancels the listener with onCancelled; while the server can't be
// reached or fails (5xx), polling goes on.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final Map<ValueEventListener, Poll> polls = new HashMap<>();

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Poll poll = new Poll(listener);
        synchronized (polls) {
            Poll previous = polls.put(listener, poll);
            if (previous != null) {
                previous.cancel();
            }
            poll.future = database.poller.scheduleWithFixedDelay(
                    poll, 0, FirebaseDatabase.POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Poll poll;
        synchronized (polls) {
            poll = polls.remove(listener);
        }
        if (poll != null) {
            poll.cancel();
        }
    }

    private final class Poll implements Runnable {
        private final ValueEventListener listener;
        private final Handler mainThread = new Handler(Looper.getMainLooper());
        private volatile boolean cancelled;
        private String lastAnswer;
        ScheduledFuture<?> future;

        Poll(ValueEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            try {
                String answer = database.read(path);
                if (answer.equals(lastAnswer)) {
                    return;
                }
                lastAnswer = answer;
                DataSnapshot snapshot = DataSnapshot.parse(key(), answer);
                mainThread.post(() -> {
                    if (!cancelled) {
                        listener.onDataChange(snapshot);
                    }
                });
            } catch (FirebaseDatabase.RestException e) {
                if (e.status >= 500) {
                    return;
                }
                synchronized (polls) {
                    if (polls.get(listener) == this) {
                        polls.remove(listener);
                    }
                }
                cancel();
                DatabaseError error = new DatabaseError(e.status, e.getMessage());
                mainThread.post(() -> listener.onCancelled(error));
            } catch (IOException e) {
                // The server can't be reached: the next poll tries again.
            }
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
        }
    }

    private String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}

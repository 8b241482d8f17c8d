// Stand-in for the Firestore client (not served): one in-memory store for the whole process.
// Results come through real play-services Tasks, so listeners run on the main thread.
// It keeps no offline cache: while the network is disabled, every read fails, as a read of the
// real client fails that finds nothing cached.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    // collection name -> (document id -> data as given, in id order)
    private static final Map<String, Map<String, Map<String, Object>>> STORE = new HashMap<>();
    private static volatile boolean offline;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public Task<Void> disableNetwork() {
        offline = true;
        return done(null);
    }

    public Task<Void> enableNetwork() {
        offline = false;
        return done(null);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }

    private static Map<String, Map<String, Object>> docs(String collection) {
        return STORE.computeIfAbsent(collection, k -> new TreeMap<>());
    }

    static synchronized Map<String, Object> read(String collection, String id) {
        return docs(collection).get(id);
    }

    static synchronized List<Map<String, Object>> readAll(String collection) {
        return new ArrayList<>(docs(collection).values());
    }

    static synchronized void write(String collection, String id, Map<String, Object> data) {
        docs(collection).put(id, data);
    }

    static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    // A read: its result, or a failure while the network is disabled.
    static <T> Task<T> fetched(Supplier<T> result) {
        if (!offline) return done(result.get());
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("Failed to get data because the client is offline."));
        return source.getTask();
    }
}

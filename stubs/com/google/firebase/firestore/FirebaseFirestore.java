// Stand-in for the Firestore client (not served): one in-memory store for the whole process.
// Results come through real play-services Tasks, so listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    // collection name -> (document id -> data as given, in id order)
    private static final Map<String, Map<String, Map<String, Object>>> STORE = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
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
}

// Stand-in for the Firestore client (not served): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Map;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    // A missing document still succeeds, with a snapshot whose data is null.
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.fetched(() -> new DocumentSnapshot(FirebaseFirestore.read(collection, id)));
    }

    // Replaces the document; the map is kept as given, so readers get back the same map types.
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        FirebaseFirestore.write(collection, id, (Map<String, Object>) data);
        return FirebaseFirestore.done(null);
    }
}

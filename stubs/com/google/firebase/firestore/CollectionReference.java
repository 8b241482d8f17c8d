// Stand-in for the Firestore client (not served): a collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    /**
     * There is no id check here. Firestore throws on a null or empty document id.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(name, id);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.fetched(() -> {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (Map<String, Object> data : FirebaseFirestore.readAll(name)) {
                documents.add(new QueryDocumentSnapshot(data));
            }
            return new QuerySnapshot(documents);
        });
    }
}

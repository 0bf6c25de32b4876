// Stand-in for FirebaseDatabase of Firebase Realtime Database (com.google.firebase:firebase-database, not served).
// One in-process tree per app: references address it by slash-separated paths; nothing leaves the process.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class FirebaseDatabase {
    private static volatile FirebaseDatabase instance;

    /** Every value written, by its full path ("reportedMessages/-Nx..."); sorted, so push keys keep their order. */
    final Map<String, Object> values = new ConcurrentSkipListMap<>();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            synchronized (FirebaseDatabase.class) {
                if (instance == null) instance = new FirebaseDatabase();
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }
}

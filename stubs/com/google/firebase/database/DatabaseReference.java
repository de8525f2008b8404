// Stand-in for the Firebase Realtime Database client: reads the whole tree once per listener through the
// database's REST interface, GET <database>/.json, where <database> is the system property firebase.database.url.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

public class DatabaseReference {

    /** Listeners not yet removed; touched on the main thread only. */
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference() {
    }

    /** Reads off the main thread, then calls the listener on the main thread unless it was removed. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listeners.add(listener);
        new Thread(() -> {
            try (InputStream in = new URL(System.getProperty("firebase.database.url") + "/.json").openStream()) {
                Object tree = new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
                DataSnapshot snapshot = new DataSnapshot(DataSnapshot.toJava(tree));
                main.post(() -> {
                    if (listeners.contains(listener)) listener.onDataChange(snapshot);
                });
            } catch (Exception e) {
                // No setting, no server or bad JSON.
                main.post(() -> {
                    // Any failure, even a missing property, lands in onCancelled here, unlike
                    // Firebase, where onCancelled comes from a server-side refusal such as
                    // security rules and lost network only delays data.
                    if (listeners.contains(listener)) listener.onCancelled(new DatabaseError(e.toString()));
                });
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}

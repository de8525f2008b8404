// Stand-in for the Firebase Realtime Database client: reads the whole tree once per listener through the
// database's REST interface, GET <database>/.json, where <database> is the system property firebase.database.url.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {

    DatabaseReference() {
    }

    /** Reads off the main thread, then calls the listener on the main thread. */
    public void addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(System.getProperty("firebase.database.url") + "/.json").openStream()) {
                Object tree = new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
                DataSnapshot snapshot = new DataSnapshot(DataSnapshot.toJava(tree));
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                // No setting, no server or bad JSON.
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
    }
}

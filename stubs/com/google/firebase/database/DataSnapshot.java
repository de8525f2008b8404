// Stand-in for the Firebase Realtime Database client: the tree read by DatabaseReference.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** JSON objects as HashMap, arrays as ArrayList, JSON null as null. */
    public Object getValue() {
        return value;
    }

    static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        // Numbers stay as org.json parsed them, Integer for small whole numbers, unlike Firebase,
        // whose getValue gives Long or Double.
        return json == JSONObject.NULL ? null : json;
    }
}

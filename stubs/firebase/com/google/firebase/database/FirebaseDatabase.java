// Stand-in for Firebase's com.google.firebase.database.FirebaseDatabase: one in-memory tree shared
// by the whole process instead of a server. A node is a Map<String, Object>, a leaf is the value
// written (a String in this app); paths are split on '/'. There are no empty nodes: writing null
// or an empty map removes the node, and parents left empty go with it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // Not Firebase API: read, write and clear let the backend replacement of this process use the
    // same tree.

    /** A deep copy of the value at the path, or null when there is none. */
    public synchronized Object read(String path) {
        Object node = root;
        for (String key : split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    /** Replaces the value at the path with a deep copy of the value; null removes it. */
    public synchronized void write(String path, Object value) {
        String[] keys = split(path);
        Object copy = copy(value);
        if (keys.length == 0) {
            root.clear();
            if (copy instanceof Map) {
                root.putAll(asNode(copy));
            }
        } else {
            put(root, keys, 0, copy);
        }
    }

    public synchronized void clear() {
        root.clear();
    }

    static String[] split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    private static void put(Map<String, Object> node, String[] keys, int index, Object value) {
        String key = keys[index];
        if (index == keys.length - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new HashMap<String, Object>();
            node.put(key, child);
        }
        Map<String, Object> childNode = asNode(child);
        put(childNode, keys, index + 1, value);
        if (childNode.isEmpty()) {
            node.remove(key);
        }
    }

    /** Copies maps into fresh nodes with String keys; an empty map becomes null. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object value) {
        return (Map<String, Object>) value;
    }
}

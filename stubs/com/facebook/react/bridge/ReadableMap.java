// Stand-in for React Native's ReadableMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class ReadableMap {
    protected final Map<String, Object> mValues = new HashMap<>();

    public String getString(String name) {
        return (String) mValues.get(name);
    }

    public boolean getBoolean(String name) {
        return (Boolean) mValues.get(name);
    }

    public ReadableMap getMap(String name) {
        return (ReadableMap) mValues.get(name);
    }
}

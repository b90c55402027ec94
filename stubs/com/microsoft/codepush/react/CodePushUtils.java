// Stand-in for react-native-code-push's CodePushUtils: JSON objects as maps, strings as strings.
package com.microsoft.codepush.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONObject;

import java.util.Iterator;

public class CodePushUtils {
    public static WritableMap convertJsonObjectToWriteable(JSONObject jsonObj) {
        WritableMap map = Arguments.createMap();
        for (Iterator<String> keys = jsonObj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = jsonObj.opt(key);
            // Skips other types; code-push also keeps numbers and booleans.
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonObjectToWriteable((JSONObject) value));
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            }
        }
        return map;
    }
}

package com.lgc.lgcutillibrary.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.lgc.lgcutillibrary.net.CollectionsUtils (private library com.lgc.lgcutillibrary):
 * builds a request body map from alternating keys and values.
 */
public class CollectionsUtils {
    public static Map<Object, Object> generateMap(Object... keyValues) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}

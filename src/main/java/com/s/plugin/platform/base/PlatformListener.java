/*
 * Receives every report from PlatformBase, with action naming the event and result holding its
 * string data.
 */
package com.s.plugin.platform.base;

import java.util.Map;

public interface PlatformListener {
    void onResult(String action, Map<String, String> result);
}

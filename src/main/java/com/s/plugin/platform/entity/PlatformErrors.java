/*
 * Builds the immutable failure maps passed to the notify methods, each with a code and a message:
 * 1 for failed, 2 for cancelled, 3 for pay failed.
 */
package com.s.plugin.platform.entity;

import java.util.Map;

public final class PlatformErrors {

    public static Map<String, String> failed() {
        return failedWithMessage("failed");
    }

    /**
     * message must not be null, since Map.of rejects null values.
     */
    public static Map<String, String> failedWithMessage(String message) {
        return Map.of("code", "1", "message", message);
    }

    public static Map<String, String> cancelled() {
        return Map.of("code", "2", "message", "cancelled");
    }

    public static Map<String, String> payFailed() {
        return Map.of("code", "3", "message", "pay failed");
    }
}

/*
 * Copies role fields from a string map, leaving absent text fields null.
 */
package com.s.plugin.platform.entity;

import java.util.Map;

public class RoleInfo {
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public int roleLevel;
    public boolean roleCreated;

    public RoleInfo(Map<String, String> data) {
        roleId = data.get("roleId");
        roleName = data.get("roleName");
        serverId = data.get("serverId");
        serverName = data.get("serverName");
        // An absent roleLevel counts as 0, but a present non-numeric value throws
        // NumberFormatException.
        roleLevel = Integer.parseInt(data.getOrDefault("roleLevel", "0"));
        // parseBoolean gives true only for "true" in any letter case; absent or other text gives
        // false.
        roleCreated = Boolean.parseBoolean(data.get("roleCreated"));
    }
}

// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.bean;

public class RoleInfoBean {
    public void setRoleId(String roleId) { }
    public void setRoleName(String roleName) { }
    public void setRoleLevel(String roleLevel) { }
    public void setServerId(String serverId) { }
    public void setRolePower(String rolePower) { }
    public void setServerName(String serverName) { }
}

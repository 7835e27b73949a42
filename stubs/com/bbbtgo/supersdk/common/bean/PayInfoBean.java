// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.bean;

public class PayInfoBean {
    public enum MoneyUnit { Fen }

    public void setMoneyUnit(MoneyUnit moneyUnit) { }
    public void setPrice(int price) { }
    public void setOrderId(String orderId) { }
    public void setServerId(String serverId) { }
    public void setServerName(String serverName) { }
    public void setRoleId(String roleId) { }
    public void setRoleName(String roleName) { }
    public void setRoleLevel(String roleLevel) { }
    public void setProductId(String productId) { }
    public void setProductName(String productName) { }
    public void setProductDesc(String productDesc) { }
    public void setExt1(String ext1) { }
}

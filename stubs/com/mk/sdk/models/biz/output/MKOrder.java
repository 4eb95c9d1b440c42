// Stand-in for the Mike channel SDK's order (not rebuilt here).
package com.mk.sdk.models.biz.output;

public class MKOrder {
    private String productId;
    private String productName;
    private String productDescription;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String orderId;
    private String customInfo;
    private int totalFee;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    /** In fen. */
    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        return "totalFee=" + totalFee + " productId=" + productId + " productName=" + productName
                + " productDescription=" + productDescription + " orderId=" + orderId + " customInfo=" + customInfo
                + " roleId=" + roleId + " roleName=" + roleName + " serverId=" + serverId
                + " serverName=" + serverName;
    }
}

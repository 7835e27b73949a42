/*
 * Parses a pay order map into RoleInfo's role fields plus price and product fields.
 */
package com.s.plugin.platform.entity;

import java.util.Map;

public class OrderInfo extends RoleInfo {
    public float price;
    public String productId;
    public String productName;
    public String productDesc;

    public OrderInfo(Map<String, String> data) {
        super(data);
        // price must be present and numeric: a missing price throws NullPointerException, text
        // throws NumberFormatException, and "0.59" gives 0.59f.
        price = Float.parseFloat(data.get("price"));
        productId = data.get("productId");
        productName = data.get("productName");
        productDesc = data.get("productDesc");
    }
}

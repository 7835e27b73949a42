/*
 * Carries what the abstract pay hook receives; PlatformBase.pay(Map) fills only orderId.
 */
package com.s.plugin.platform.entity;

public class PayParams {
    public String orderId;
}

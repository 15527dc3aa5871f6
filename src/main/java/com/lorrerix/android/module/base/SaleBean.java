/*
 * Holds one sale entry: a tip text, prospective earnings and a day count.
 */
package com.lorrerix.android.module.base;

public class SaleBean {
    public String salesTip;
    public int prospectiveEarnings;
    public int days;
}

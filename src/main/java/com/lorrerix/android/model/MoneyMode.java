/*
 * Holds five count and total values, all as strings, with no logic.
 */
package com.lorrerix.android.model;

public class MoneyMode {

    public String toatl_available;
    public String total_changed;
    public String total_handing;
    public String invited_count;
    public String customer_buy_count;

}

/*
 * Holds a list of OrderModel entries in data and has no logic.
 */
package com.lorrerix.android.model;

import java.util.List;

public class OrderListModel  {

   public List<OrderModel> data;

}

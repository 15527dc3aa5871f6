/*
 * Holds one price option with days, day, price, product_id and name as Strings. An explicit no-arg
 * constructor creates an instance with all fields null.
 */
package com.lorrerix.android.module.model;

public class ZhidingModel {
    public String days;
    public String price;
    public String product_id;
    public String day;
    public String name;

    public ZhidingModel() {
    }

    /**
     * Prints only name, days and price: name "A", days "3" and price "9" gives
     * ZhidingModel{name='A', days='3', price='9'}. A null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "ZhidingModel{" +
                "name='" + name + '\'' +
                ", days='" + days + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}

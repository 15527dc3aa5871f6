/*
 * A serializable city entry. toString joins chinese_name and key with no separator, so name "A"
 * and key 3 print "A3".
 */
package com.lorrerix.android.model;

import java.io.Serializable;

public class CityModel implements Serializable {

    public String chinese_name;
    public int key;

    public String name = chinese_name;

    @Override
    public String toString() {
        return chinese_name + key;
    }
}

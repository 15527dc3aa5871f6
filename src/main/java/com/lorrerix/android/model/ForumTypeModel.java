/*
 * Declares a model holding one private name string, with no accessors.
 */
package com.lorrerix.android.model;

public class ForumTypeModel {

    private String name;

}

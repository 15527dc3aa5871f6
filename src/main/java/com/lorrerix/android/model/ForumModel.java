/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.lorrerix.android.model;

public class ForumModel {
}

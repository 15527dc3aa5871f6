/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lorrerix.android.business;

public class HandlerType {

}

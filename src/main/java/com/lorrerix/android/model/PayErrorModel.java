/*
 * An empty class with no fields or methods.
 */
package com.lorrerix.android.model;

public class PayErrorModel {
}

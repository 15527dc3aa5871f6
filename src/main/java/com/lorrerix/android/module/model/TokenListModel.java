/*
 * Declares no fields or methods.
 */
package com.lorrerix.android.module.model;

public class TokenListModel {
}

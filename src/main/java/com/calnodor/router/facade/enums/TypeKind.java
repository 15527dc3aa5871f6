/*
 * Lists eleven kinds: the eight Java primitives, then STRING, PARCELABLE and OBJECT.
 */
package com.calnodor.router.facade.enums;

public enum TypeKind {

    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,

    PARCELABLE,
    OBJECT;
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.vallaria.mhdd.util;

public class EmptyHolder {
}

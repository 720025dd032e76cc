/*
 * Declares an empty utility class with no fields or methods.
 */
package com.galdetia.pocstar.small.utils;

public class SmallDrawableUtil {
}

/*
 * Declares an empty class that has no fields or methods.
 */
package com.galdetia.pocstar.none.utils;

public class CommUtils {

}

package com.galdetia.pocstar.base.biz.filter;

/**
 * Decides whether one list item matches the filter text.
 */
public interface FilterCallback<T> {
    boolean isMatch(T item, String constraint);
}

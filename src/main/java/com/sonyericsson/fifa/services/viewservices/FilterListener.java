/*
 * Receives matching feed item indexes, a list that ends at -1.
 */
package com.sonyericsson.fifa.services.viewservices;

public interface FilterListener {
    public abstract void filterResult(int[] feedIndexes);
}

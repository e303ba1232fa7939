/*
 * Callback through which a caller receives a point value as a string.
 */
package com.dorvinex.moflowers.utils;

public interface PointUpdate {
    void updatePoint(String point);

}

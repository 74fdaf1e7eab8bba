/* Stand-in for the DataEye analytics SDK's update listener type. */
package com.dataeye.c;

public interface ad {
    void a();
}

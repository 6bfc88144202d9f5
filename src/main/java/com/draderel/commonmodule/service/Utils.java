/*
 * Holds shared constants: a five-value weight array and the coordinate-type strings gcj02, bd09ll
 * and bd09.
 */
package com.draderel.commonmodule.service;

public class Utils {


    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

    public static final String CoorType_GCJ02 = "gcj02";  //国测局坐标
    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";




}

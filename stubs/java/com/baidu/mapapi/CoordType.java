package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's coordinate systems. The stand-in map does no conversion.
 */
public enum CoordType {
    BD09LL, GCJ02
}

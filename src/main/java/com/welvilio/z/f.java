/*
 * Holds ten int fields; initializers run in order, so e, f, g copy 4096, 0, 100, and h, i, j copy
 * d's default 0.
 */
package com.welvilio.z;

public final class f {
    public int d;
    public int a = 4096;
    public int b = 0;
    public int c = 100;
    public int e = a;
    public int f = b;
    public int g = c;
    public int h = d;
    public int i = d;
    public int j = d;
}

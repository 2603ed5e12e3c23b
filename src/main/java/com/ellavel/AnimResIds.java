/*
 * Two blank final ints, init_in and init_out, get the consecutive values 2130968576 and 2130968577
 * when the class is initialized.
 */
package com.ellavel;

public final class AnimResIds {
    public final static int init_in;
    public final static int init_out;
    static {
        init_in = 2130968576;
        init_out = 2130968577;
    }
}

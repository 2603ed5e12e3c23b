/*
 * Two blank final ints set at class initialization: offline is 2131165184 and comment_need_bind is
 * one higher.
 */
package com.ellavel;

public final class FlagResIds {
    public final static int comment_need_bind;
    public final static int offline;
    static {
        comment_need_bind = 2131165185;
        offline = 2131165184;
    }
}

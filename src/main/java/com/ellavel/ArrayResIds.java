/*
 * Ten static int ids. Four are compile-time constants. The other six are blank finals assigned
 * once in the static block, so callers read them at run time rather than at compile time.
 */
package com.ellavel;

/**
 * The ten IDs cover 2131296256 through 2131296265 with no gap or repeat.
 */
public final class ArrayResIds {
    public final static int first_part = 2131296265;
    /**
     * Blank finals like this are read at run time. first_part and the three wb_list_ fields are
     * literals copied into callers.
     */
    public final static int second_names;
    public final static int wb_list_name = 2131296258;
    public final static int wb_list_username = 2131296259;
    public final static int wb_list_name_a = 2131296260;
    public final static int app_sql_upgrade;
    public final static int app_sql_delete;
    public final static int app_sql;
    public final static int article_wb_list_name;
    public final static int article_wb_list_name_a;
    static {
        // Each blank final must be assigned exactly once in this block, or the class won't
        // compile.
        second_names = 2131296261;
        app_sql_upgrade = 2131296263;
        app_sql_delete = 2131296264;
        // app_sql is assigned after app_sql_upgrade and app_sql_delete but holds the lowest of the
        // three, 2131296262.
        app_sql = 2131296262;
        article_wb_list_name = 2131296256;
        article_wb_list_name_a = 2131296257;
    }
}

/*
 * Six dimension identifiers, three inline and three set in the static block, that together cover
 * 2131099648 to 2131099653.
 */
package com.ellavel;

public final class DimenResIds {
    public final static int image_detail_pager_margin;
    public final static int image_home_size;
    public final static int image_thumbnail_size;
    public final static int image_thumbnail_spacing = 2131099650;
    public final static int drag_item_expand_height = 2131099653;
    public final static int drag_item_normal_height = 2131099652;
    static {
        image_detail_pager_margin = 2131099651;
        image_home_size = 2131099648;
        image_thumbnail_size = 2131099649;
    }
}

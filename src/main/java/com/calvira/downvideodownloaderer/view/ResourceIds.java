/*
 * Holds int constants under fixed names in a final class that has no methods.
 */
package com.calvira.downvideodownloaderer.view;

public final class ResourceIds {
    /**
     * As compile-time constants, these values are copied into every class that reads them, so
     * changing one requires rebuilding those classes.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296257;
    public static final int BaseQuickAdapter_dragging_support = 2131296258;
    public static final int BaseQuickAdapter_swiping_support = 2131296259;
    public static final int BaseQuickAdapter_viewholder_support = 2131296260;
    public static final int loading_progress = 2131296507;
    public static final int loading_text = 2131296508;
    public static final int load_more_load_end_view = 2131296504;
    public static final int load_more_load_fail_view = 2131296505;
    public static final int load_more_loading_view = 2131296506;
    public static final int tv_prompt = 2131296720;
}

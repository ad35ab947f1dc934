package com.velsania.android.library;

public final class R {

    public static final class anim {
        public static final int slide_in_from_bottom = 2130968589;
        public static final int slide_in_from_top = 2130968590;
        public static final int slide_out_to_bottom = 2130968591;
        public static final int slide_out_to_top = 2130968592;
    }

    public static final class attr {
        public static final int ptrAdapterViewBackground = 2130771984;
        public static final int ptrAnimationStyle = 2130771980;
        public static final int ptrDrawable = 2130771974;
        public static final int ptrDrawableBottom = 2130771986;
        public static final int ptrDrawableEnd = 2130771976;
        public static final int ptrDrawableStart = 2130771975;
        public static final int ptrDrawableTop = 2130771985;
        public static final int ptrHeaderBackground = 2130771969;
        public static final int ptrHeaderSubTextColor = 2130771971;
        public static final int ptrHeaderTextAppearance = 2130771978;
        public static final int ptrHeaderTextColor = 2130771970;
        public static final int ptrListViewExtrasEnabled = 2130771982;
        public static final int ptrMode = 2130771972;
        public static final int ptrOverScroll = 2130771977;
        public static final int ptrRefreshableViewBackground = 2130771968;
        public static final int ptrRotateDrawableWhilePulling = 2130771983;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
        public static final int ptrShowIndicator = 2130771973;
        public static final int ptrSubHeaderTextAppearance = 2130771979;
    }

    public static final class color {
        public static final int dialog_line = 2131230736;
        public static final int dialog_tv = 2131230735;
        public static final int dialog_tvblue = 2131230737;
        public static final int dialog_tvgery = 2131230738;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034120;
        public static final int activity_vertical_margin = 2131034121;
        public static final int header_footer_left_right_padding = 2131034118;
        public static final int header_footer_top_bottom_padding = 2131034119;
        public static final int indicator_corner_radius = 2131034116;
        public static final int indicator_internal_padding = 2131034117;
        public static final int indicator_right_padding = 2131034115;
    }

    public static final class drawable {
        public static final int btn_left = 2130837556;
        public static final int btn_middle = 2130837557;
        public static final int btn_right = 2130837558;
        public static final int cancle = 2130837570;
        public static final int checked = 2130837577;
        public static final int default_ptr_flip = 2130837594;
        public static final int default_ptr_rotate = 2130837595;
        public static final int dialogbg = 2130837605;
        public static final int ic_launcher = 2130837640;
        public static final int indicator_arrow = 2130837643;
        public static final int indicator_bg_bottom = 2130837644;
        public static final int indicator_bg_top = 2130837645;
        public static final int line = 2130837661;
        public static final int line_shu = 2130837662;
        public static final int load = 2130837664;
        public static final int ok = 2130837709;
        public static final int popview_bg = 2130837721;
        public static final int progress = 2130837722;
        public static final int selector_checkbox2 = 2130837731;
        public static final int unchecked = 2130837785;
    }

    public static final class id {
        public static final int action_settings = 2131296830;
        public static final int base_tv = 2131296313;
        public static final int both = 2131296259;
        public static final int disabled = 2131296256;
        public static final int dialog_listview_rela = 2131296347;
        public static final int dialog_listview_view01 = 2131296349;
        public static final int dialog_listview_view02 = 2131296351;
        public static final int flip = 2131296264;
        public static final int fl_inner = 2131296794;
        public static final int gridview = 2131296265;
        public static final int load_more_tv = 2131296593;
        public static final int load_more_view = 2131296592;
        public static final int loading_layout = 2131296594;
        public static final int manualOnly = 2131296260;
        public static final int pullDownFromTop = 2131296261;
        public static final int pullFromEnd = 2131296258;
        public static final int pullFromStart = 2131296257;
        public static final int pullUpFromBottom = 2131296262;
        public static final int pull_to_refresh_image = 2131296795;
        public static final int pull_to_refresh_progress = 2131296796;
        public static final int pull_to_refresh_sub_text = 2131296798;
        public static final int pull_to_refresh_text = 2131296797;
        public static final int rootView = 2131296346;
        public static final int rotate = 2131296263;
        public static final int scrollview = 2131296267;
        public static final int webview = 2131296266;
        public static final int item_signle_iv = 2131296583;
        public static final int item_single_tv = 2131296582;
        public static final int dialog_tishi = 2131296354;
        public static final int dialogtishi_ok = 2131296356;
        public static final int dialogtishi_cancle = 2131296355;
        public static final int dialog_listview_title = 2131296348;
        public static final int dialog_listview_listview = 2131296350;
        public static final int btnOK = 2131296353;
        public static final int btnCancel = 2131296352;
    }

    public static final class layout {
        public static final int loadmore = 2130903102;
        public static final int main = 2130903103;
        public static final int pull_to_refresh_header_horizontal = 2130903146;
        public static final int pull_to_refresh_header_vertical = 2130903147;
        public static final int item_single = 2130903098;
        public static final int dialog_tishi = 2130903066;
        public static final int base_fragment = 2130903057;
        public static final int dialog_listview = 2130903065;
    }

    public static final class menu {
        public static final int main = 2131361799;
    }

    public static final class string {
        public static final int action_settings = 2131099671;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131099668;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099670;
        public static final int pull_to_refresh_from_bottom_release_label = 2131099669;
        public static final int pull_to_refresh_pull_label = 2131099665;
        public static final int pull_to_refresh_refreshing_label = 2131099667;
        public static final int pull_to_refresh_release_label = 2131099666;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165187;
        public static final int AppTheme = 2131165184;
        public static final int myDialog = 2131165189;
    }

    public static final class styleable {
        public static final int[] PullToRefresh = {R.attr.ptrRefreshableViewBackground, R.attr.ptrHeaderBackground, R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator, R.attr.ptrDrawable, R.attr.ptrDrawableStart, R.attr.ptrDrawableEnd, R.attr.ptrOverScroll, R.attr.ptrHeaderTextAppearance, R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle, R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrListViewExtrasEnabled, R.attr.ptrRotateDrawableWhilePulling, R.attr.ptrAdapterViewBackground, R.attr.ptrDrawableTop, R.attr.ptrDrawableBottom};
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
    }
}

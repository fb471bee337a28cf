package com.aliyun.auipusherkit;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int component = 2130772257;

        private attr() {
        }
    }

    public static final class color {
        public static final int liveNotStartCurtainBg = 2131099884;

        private color() {
        }
    }

    public static final class drawable {
        public static final int check1 = 2131230973;
        public static final int check_bg1 = 2131230975;
        public static final int ic_beauty = 2131231138;
        public static final int ic_camera = 2131231141;
        public static final int ilr_bg_loading = 2131231175;
        public static final int ilr_bg_network_status_disconnect = 2131231179;
        public static final int ilr_bg_network_status_good = 2131231180;
        public static final int ilr_bg_network_status_pool = 2131231181;
        public static final int ilr_bg_orange_button_radius_normal = 2131231183;
        public static final int ilr_bg_orange_button_radius_press = 2131231184;
        public static final int ilr_bg_orange_button_radius_selector = 2131231185;
        public static final int ilr_icon_loading = 2131231216;
        public static final int ilr_loading = 2131231239;
        public static final int live_item_bg = 2131231373;
        public static final int selector_luzhi_check = 2131231626;
        public static final int shape_round = 2131231678;

        private drawable() {
        }
    }

    public static final class id {
        public static final int beauty_face_layout = 2131427543;
        public static final int icon_back = 2131428018;
        public static final int item_cover = 2131428070;
        public static final int loading_bar = 2131428235;
        public static final int luzhi = 2131428248;
        public static final int luzhi_layout = 2131428249;
        public static final int network_icon = 2131428416;
        public static final int network_text = 2131428417;
        public static final int room_tips = 2131428658;
        public static final int room_title = 2131428659;
        public static final int start_live = 2131428833;
        public static final int switch_camera = 2131428868;
        public static final int time_down = 2131428945;
        public static final int time_down_layout = 2131428946;

        private id() {
        }
    }

    public static final class layout {
        public static final int ilr_view_live_loading = 2131624150;
        public static final int ilr_view_live_start = 2131624157;
        public static final int ilr_view_pusher_status = 2131624158;

        private layout() {
        }
    }

    public static final class string {
        public static final int live_not_start_curtain_text = 2131951974;

        private string() {
        }
    }

    public static final class style {
        public static final int LiveLoadingStyle = 2132017424;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ComponentHost = new int[]{R.attr.component};
        public static final int ComponentHost_component = 0;

        private styleable() {
        }
    }
}

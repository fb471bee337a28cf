package com.aliyun.auibarrage;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int item_content = 2131428069;
        public static final int item_role = 2131428076;
        public static final int message_fly_view = 2131428328;
        public static final int message_recycler_view = 2131428329;

        private id() {
        }
    }

    public static final class drawable {
        public static final int iub_bg_message_item = 2131231256;
        public static final int ilr_bg_fly_normal = 2131231170;
        public static final int ilr_bg_owner_message = 2131231187;
        public static final int ilr_bg_author_message = 2131231167;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int info_bubble_vertical_margin = 2131165436;
        public static final int scene_item_general_gap = 2131165956;
        public static final int ilr_feature_icon_left_margin = 2131165433;
        public static final int ilr_link_mic_online_item_height = 2131165435;
        public static final int ilr_link_mic_item_margin = 2131165434;
        public static final int room_bottom_layout_margin_bottom = 2131165955;
        public static final int live_message_fly_height = 2131165691;
        public static final int message_fly_bottom_margin = 2131165769;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int ilr_item_message = 2131624134;
        public static final int ilr_view_live_message = 2131624152;
        public static final int ilr_view_fly_item = 2131624139;

        private layout() {
        }
    }
}

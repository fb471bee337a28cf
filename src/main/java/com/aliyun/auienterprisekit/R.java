package com.aliyun.auienterprisekit;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f0801b1;
        public static final int ic_launcher_foreground = 0x7f0801b2;
        public static final int ilr_full_screen = 0x7f0801d7;
        public static final int ilr_new_message_icon = 0x7f080208;
        public static final int ilr_play_back = 0x7f08020a;
        public static final int ilr_shadow = 0x7f08020c;
        public static final int ilr_small_screen = 0x7f08020e;
        public static final int ilr_unread_message_bg = 0x7f08020f;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 0x7f06002e;
        public static final int purple_200 = 0x7f06019b;
        public static final int purple_500 = 0x7f06019c;
        public static final int purple_700 = 0x7f06019d;
        public static final int teal_200 = 0x7f0601bf;
        public static final int teal_700 = 0x7f0601c0;
        public static final int white = 0x7f0601f8;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_round = 0x7f100001;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int ilr_bg_fly_normal = 0x7f0e00be;
        public static final int ilr_change_screen_layout = 0x7f0e00bf;
        public static final int ilr_chat_layout = 0x7f0e00c0;
        public static final int ilr_group_layout = 0x7f0e00c1;
        public static final int ilr_intro_layout = 0x7f0e00c2;
        public static final int ilr_player_layout = 0x7f0e00c8;
        public static final int ilr_view_fly_item = 0x7f0e00cb;
        public static final int ilr_view_live_enterprise_message = 0x7f0e00cf;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f13002e;
        public static final int new_message_tips = 0x7f1302eb;

        private string() {
        }
    }

    public static final class id {
        public static final int change_screen = 0x7f0b013d;
        public static final int chat_line = 0x7f0b0142;
        public static final int checkbox_chat = 0x7f0b0144;
        public static final int checkbox_introduction = 0x7f0b0145;
        public static final int group_id = 0x7f0b0274;
        public static final int header_layout = 0x7f0b0296;
        public static final int intro_notice = 0x7f0b02d3;
        public static final int intro_time = 0x7f0b02d4;
        public static final int intro_title = 0x7f0b02d5;
        public static final int introduction_line = 0x7f0b02d6;
        public static final int item_content = 0x7f0b02e5;
        public static final int live_status = 0x7f0b036b;
        public static final int message_fly_view = 0x7f0b03e8;
        public static final int message_recycler_view = 0x7f0b03e9;
        public static final int new_message_icon = 0x7f0b0448;
        public static final int new_message_tips = 0x7f0b0449;
        public static final int play_back_image = 0x7f0b04ad;
        public static final int play_back_tv = 0x7f0b04ae;
        public static final int shadow = 0x7f0b0585;
        public static final int unread_message_count = 0x7f0b06d3;
        public static final int unread_message_layout = 0x7f0b06d4;
        public static final int video_view = 0x7f0b06ea;

        public static final int bottom_layout = 0x7f0b0100;
        public static final int chat_layout = 0x7f0b0141;
        public static final int contain_layout = 0x7f0b0175;
        public static final int player_control_view = 0x7f0b04b5;
        public static final int radio_group = 0x7f0b04fa;
        public static final int room_bottom_layout = 0x7f0b052d;

        public static final int playback_render_bg = 0x7f0b04b4;

        private id() {
        }
    }
}

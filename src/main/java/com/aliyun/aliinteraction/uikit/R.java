package com.aliyun.aliinteraction.uikit;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int iub_anim_bottom_down;
        public static final int iub_anim_bottom_up;
        public static final int iub_dialog_bottom_in;
        public static final int iub_dialog_bottom_out;
        public static final int iub_dialog_right_in;
        public static final int iub_dialog_right_out;
        public static final int iub_right_in;
        public static final int iub_right_out;

        private anim() {
        }

        static {
            iub_anim_bottom_down = 2130968615;
            iub_anim_bottom_up = 2130968616;
            iub_dialog_bottom_in = 2130968617;
            iub_dialog_bottom_out = 2130968618;
            iub_dialog_right_in = 2130968619;
            iub_dialog_right_out = 2130968620;
            iub_right_in = 2130968621;
            iub_right_out = 2130968622;
        }
    }

    public static final class attr {
        public static final int aspectRatioHeight = 2130772031;
        public static final int aspectRatioWidth = 2130772032;
        public static final int borderColor = 2130772102;
        public static final int borderWidth = 2130772105;
        public static final int component = 2130772257;
        public static final int cornerRadius = 2130772288;
        public static final int horizontalPadding = 2130772597;
        public static final int leftBottom_corner_radius = 2130772746;
        public static final int leftTop_corner_radius = 2130772747;
        public static final int rightBottom_corner_radius = 2130773008;
        public static final int rightTop_corner_radius = 2130773009;
        public static final int type = 2130773356;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099694;
        public static final int colorGray333 = 2131099728;
        public static final int colorGray555 = 2131099729;
        public static final int colorGray999 = 2131099730;
        public static final int colorfulText = 2131099744;
        public static final int generalAlphaGrayBg = 2131099810;
        public static final int white = 2131100152;

        private color() {
        }
    }

    public static final class dimen {
        public static final int alivc_common_1 = 2131165267;
        public static final int alivc_common_10 = 2131165268;
        public static final int alivc_common_116 = 2131165269;
        public static final int alivc_common_12 = 2131165270;
        public static final int alivc_common_14 = 2131165271;
        public static final int alivc_common_144 = 2131165272;
        public static final int alivc_common_165 = 2131165273;
        public static final int alivc_common_17 = 2131165274;
        public static final int alivc_common_2 = 2131165275;
        public static final int alivc_common_20 = 2131165276;
        public static final int alivc_common_21 = 2131165277;
        public static final int alivc_common_22 = 2131165278;
        public static final int alivc_common_24 = 2131165279;
        public static final int alivc_common_26 = 2131165280;
        public static final int alivc_common_260 = 2131165281;
        public static final int alivc_common_28 = 2131165282;
        public static final int alivc_common_3 = 2131165283;
        public static final int alivc_common_30 = 2131165284;
        public static final int alivc_common_34 = 2131165285;
        public static final int alivc_common_35 = 2131165286;
        public static final int alivc_common_4 = 2131165287;
        public static final int alivc_common_40 = 2131165288;
        public static final int alivc_common_41 = 2131165289;
        public static final int alivc_common_42 = 2131165290;
        public static final int alivc_common_43 = 2131165291;
        public static final int alivc_common_45 = 2131165292;
        public static final int alivc_common_46 = 2131165293;
        public static final int alivc_common_47 = 2131165294;
        public static final int alivc_common_50 = 2131165295;
        public static final int alivc_common_52 = 2131165296;
        public static final int alivc_common_57 = 2131165297;
        public static final int alivc_common_66 = 2131165298;
        public static final int alivc_common_70 = 2131165299;
        public static final int alivc_common_71 = 2131165300;
        public static final int alivc_common_78 = 2131165301;
        public static final int alivc_common_90 = 2131165302;
        public static final int room_bottom_layout_margin_bottom;
        public static final int scene_item_general_gap = 2131165956;

        private dimen() {
        }

        static {
            room_bottom_layout_margin_bottom = 2131165955;
        }
    }

    public static final class drawable {
        public static final int avatar_1;
        public static final int avatar_2;
        public static final int avatar_3;
        public static final int avatar_4;
        public static final int avatar_5;
        public static final int avatar_6;
        public static final int back_arrow;
        public static final int bg_scene_chooser_frame = 2131230876;
        public static final int default_avatar = 2131231001;
        public static final int entrance_page_icon_liveroom = 2131231034;
        public static final int ic_audience = 2131231137;
        public static final int ilr_bg_anchor_profile;
        public static final int ilr_bg_comment_input = 2131231168;
        public static final int ilr_bg_comment_input_bg = 2131231169;
        public static final int ilr_bg_orange_button_radius_normal = 2131231183;
        public static final int ilr_bg_orange_button_radius_press = 2131231184;
        public static final int ilr_bg_orange_button_radius_selector;
        public static final int ilr_bg_oval = 2131231186;
        public static final int ilr_bg_pink_button_radius;
        public static final int ilr_bg_room_bottom_action = 2131231189;
        public static final int ilr_icon_close;
        public static final int ilr_icon_more = 2131231223;
        public static final int ilr_icon_more_camera_closed;
        public static final int ilr_icon_more_camera_opened;
        public static final int ilr_icon_more_camera_switch = 2131231226;
        public static final int ilr_icon_more_comment_closed;
        public static final int ilr_icon_more_comment_opened;
        public static final int ilr_icon_more_mic_closed;
        public static final int ilr_icon_more_mic_opened;
        public static final int ilr_icon_more_mirror_closed;
        public static final int ilr_icon_more_mirror_opened;
        public static final int ilr_icon_share = 2131231234;
        public static final int ilr_live_bg_alic;
        public static final int ilr_live_more_tool_selected = 2131231237;
        public static final int ilr_live_not_start_curtain_icon = 2131231238;
        public static final int ilr_not_start_bg = 2131231241;
        public static final int ilr_sample_share_panel = 2131231243;
        public static final int ilr_share_icon = 2131231245;
        public static final int iub_alivc_playstate_pause;
        public static final int iub_alivc_playstate_play;
        public static final int iub_bg_dialog_comment_input = 2131231253;
        public static final int iub_bg_dialog_input = 2131231254;
        public static final int iub_bg_green_radius13 = 2131231255;
        public static final int iub_bg_white_radius_8dp = 2131231257;
        public static final int iub_bg_white_top_radius10 = 2131231258;
        public static final int iub_general_seekbar_thum = 2131231259;
        public static final int iub_live_play_seekbar_bg = 2131231260;
        public static final int jinyan = 2131231261;
        public static final int jinyan1 = 2131231262;
        public static final int jinyan2 = 2131231263;
        public static final int jinyan_selector = 2131231264;
        public static final int yichu = 2131231901;

        private drawable() {
        }

        static {
            avatar_1 = 2131230857;
            avatar_2 = 2131230858;
            avatar_3 = 2131230859;
            avatar_4 = 2131230860;
            avatar_5 = 2131230861;
            avatar_6 = 2131230862;
            back_arrow = 2131230869;
            ilr_bg_anchor_profile = 2131231166;
            ilr_bg_orange_button_radius_selector = 2131231185;
            ilr_bg_pink_button_radius = 2131231188;
            ilr_icon_close = 2131231194;
            ilr_icon_more_camera_closed = 2131231224;
            ilr_icon_more_camera_opened = 2131231225;
            ilr_icon_more_comment_closed = 2131231227;
            ilr_icon_more_comment_opened = 2131231228;
            ilr_icon_more_mic_closed = 2131231229;
            ilr_icon_more_mic_opened = 2131231230;
            ilr_icon_more_mirror_closed = 2131231231;
            ilr_icon_more_mirror_opened = 2131231232;
            ilr_live_bg_alic = 2131231236;
            iub_alivc_playstate_pause = 2131231251;
            iub_alivc_playstate_play = 2131231252;
        }
    }

    public static final class id {
        public static final int action_bar_container;
        public static final int anchor_count;
        public static final int avatar_container = 2131427513;
        public static final int avatar_image;
        public static final int cancel;
        public static final int circle = 2131427665;
        public static final int comment_image;
        public static final int confirm;
        public static final int container;
        public static final int current_position;
        public static final int dialog_comment_input;
        public static final int dialog_root;
        public static final int digContent;
        public static final int force_view;
        public static final int immersion_fits_layout_overlap;
        public static final int immersion_navigation_bar_view;
        public static final int immersion_status_bar_view;
        public static final int input;
        public static final int inputHint;
        public static final int itemIcon;
        public static final int itemName;
        public static final int item_mic;
        public static final int item_nick;
        public static final int item_online_layout = 2131428074;
        public static final int liveNotStartCurtain;
        public static final int live_not_start_curtain_icon = 2131428202;
        public static final int live_tool_ban_all;
        public static final int live_tool_band_txt;
        public static final int live_tool_camera_txt;
        public static final int live_tool_close_camera;
        public static final int live_tool_mirror;
        public static final int live_tool_mirror_txt;
        public static final int live_tool_mute;
        public static final int live_tool_mute_txt;
        public static final int live_tool_switch;
        public static final int main;
        public static final int mic_camera;
        public static final int mic_image;
        public static final int mirror_image;
        public static final int mute;
        public static final int muteImg;
        public static final int muteText;
        public static final int one_line = 2131428452;
        public static final int option0;
        public static final int option1;
        public static final int option2;
        public static final int option3;
        public static final int option4;
        public static final int optionGroup;
        public static final int oval = 2131428466;
        public static final int play_status_btn;
        public static final int recyclerView;
        public static final int room_comment_input;
        public static final int round = 2131428663;
        public static final int seek_bar_position;
        public static final int sendButton;
        public static final int share_cancel = 2131428747;
        public static final int share_panel = 2131428748;
        public static final int status_view;
        public static final int title;
        public static final int title_layout = 2131428958;
        public static final int total_position;
        public static final int translucent_view;
        public static final int view_anchor;
        public static final int view_title;
        public static final int yichu;

        private id() {
        }

        static {
            action_bar_container = 2131427432;
            anchor_count = 2131427468;
            avatar_image = 2131427514;
            cancel = 2131427628;
            comment_image = 2131427691;
            confirm = 2131427697;
            container = 2131427702;
            current_position = 2131427730;
            dialog_comment_input = 2131427774;
            dialog_root = 2131427780;
            digContent = 2131427786;
            force_view = 2131427931;
            immersion_fits_layout_overlap = 2131428036;
            immersion_navigation_bar_view = 2131428037;
            immersion_status_bar_view = 2131428038;
            input = 2131428049;
            inputHint = 2131428050;
            itemIcon = 2131428062;
            itemName = 2131428063;
            main = 2131428262;
            item_mic = 2131428072;
            item_nick = 2131428073;
            liveNotStartCurtain = 2131428201;
            live_tool_ban_all = 2131428204;
            live_tool_band_txt = 2131428205;
            live_tool_camera_txt = 2131428206;
            live_tool_close_camera = 2131428207;
            live_tool_mirror = 2131428208;
            live_tool_mirror_txt = 2131428209;
            live_tool_mute = 2131428210;
            live_tool_mute_txt = 2131428211;
            live_tool_switch = 2131428212;
            mic_camera = 2131428330;
            mic_image = 2131428331;
            mirror_image = 2131428334;
            mute = 2131428394;
            muteImg = 2131428395;
            muteText = 2131428396;
            option0 = 2131428455;
            option1 = 2131428456;
            option2 = 2131428457;
            option3 = 2131428458;
            option4 = 2131428459;
            optionGroup = 2131428460;
            play_status_btn = 2131428527;
            recyclerView = 2131428613;
            room_comment_input = 2131428654;
            seek_bar_position = 2131428731;
            sendButton = 2131428736;
            status_view = 2131428845;
            title = 2131428950;
            total_position = 2131428984;
            translucent_view = 2131428995;
            view_anchor = 2131429100;
            view_title = 2131429109;
            yichu = 2131429173;
        }
    }

    public static final class integer {
        public static final int viewTagForApplyWindowInsetsListener;
        public static final int viewTagForBottomAdjustViewMargin;
        public static final int viewTagForHorizontalAdjust;
        public static final int viewTagForNavigationBarVisibility;

        private integer() {
        }

        static {
            viewTagForApplyWindowInsetsListener = 2131492925;
            viewTagForBottomAdjustViewMargin = 2131492926;
            viewTagForHorizontalAdjust = 2131492927;
            viewTagForNavigationBarVisibility = 2131492928;
        }
    }

    public static final class layout {
        public static final int activity_live_member_option;
        public static final int ilr_item_member;
        public static final int ilr_share_view = 2131624137;
        public static final int ilr_view_float_live_more;
        public static final int ilr_view_live_count_info;
        public static final int ilr_view_live_info;
        public static final int ilr_view_live_input;
        public static final int ilr_view_live_member;
        public static final int ilr_view_live_more;
        public static final int ilr_view_live_not_start;
        public static final int ilr_view_share;
        public static final int item_scene;
        public static final int iub_control_view_layout;
        public static final int iub_custom_dialog;
        public static final int iub_dialog_input;
        public static final int live_item_click = 2131624328;

        private layout() {
        }

        static {
            activity_live_member_option = 2131623997;
            ilr_item_member = 2131624133;
            ilr_view_float_live_more = 2131624138;
            ilr_view_live_count_info = 2131624142;
            ilr_view_live_info = 2131624144;
            ilr_view_live_input = 2131624145;
            ilr_view_live_member = 2131624151;
            ilr_view_live_more = 2131624153;
            ilr_view_live_not_start = 2131624154;
            ilr_view_share = 2131624159;
            item_scene = 2131624168;
            iub_control_view_layout = 2131624241;
            iub_custom_dialog = 2131624242;
            iub_dialog_input = 2131624243;
        }
    }

    public static final class string {
        public static final int live_ban_all_tips;
        public static final int live_ban_tips;
        public static final int live_input_default_tips;
        public static final int live_not_start_curtain_text = 2131951974;

        private string() {
        }

        static {
            live_ban_all_tips = 2131951971;
            live_ban_tips = 2131951972;
            live_input_default_tips = 2131951973;
        }
    }

    public static final class style {
        public static final int BaseAnimationDialog = 2132017376;
        public static final int Dialog4Input;
        public static final int DialogFromBottom;
        public static final int DialogFromBottomAnimation = 2132017383;
        public static final int DialogFromBottomWithTransparentBg;
        public static final int DialogFromRight;
        public static final int DialogFromRightAnimation = 2132017386;
        public static final int DialogNoAnim;
        public static final int DialogOption = 2132017388;
        public static final int SingleLineEditText = 2132017502;
        public static final int SingleLineTextView = 2132017503;
        public static final int addActivity = 2132018025;

        private style() {
        }

        static {
            Dialog4Input = 2132017381;
            DialogFromBottom = 2132017382;
            DialogFromBottomWithTransparentBg = 2132017384;
            DialogFromRight = 2132017385;
            DialogNoAnim = 2132017387;
        }
    }

    public static final class styleable {
        public static final int ComponentHost_component = 0;
        public static final int ControlView_horizontalPadding = 0;
        public static final int FixedAspectRatioFrameLayout_aspectRatioHeight = 0;
        public static final int FixedAspectRatioFrameLayout_aspectRatioWidth = 1;
        public static final int[] ComponentHost = {2130772257};
        public static final int[] ControlView = {2130772597};
        public static final int[] FixedAspectRatioFrameLayout = {2130772031, 2130772032};
        public static final int RoundImageView_borderColor = 0;
        public static final int RoundImageView_borderWidth = 1;
        public static final int RoundImageView_cornerRadius = 2;
        public static final int RoundImageView_leftBottom_corner_radius = 3;
        public static final int RoundImageView_leftTop_corner_radius = 4;
        public static final int RoundImageView_rightBottom_corner_radius = 5;
        public static final int RoundImageView_rightTop_corner_radius = 6;
        public static final int RoundImageView_type = 7;
        public static final int[] RoundImageView = {2130772102, 2130772105, 2130772288, 2130772746, 2130772747, 2130773008, 2130773009, 2130773356};

        private styleable() {
        }
    }
}

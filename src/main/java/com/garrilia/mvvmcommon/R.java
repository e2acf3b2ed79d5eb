package com.garrilia.mvvmcommon;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789};
        public static final int[] FontFamilyFont = new int[]{2130968782, 2130968790, 2130968791};

        private styleable() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820553;
        public static final int Dialog = 2131820723;
        public static final int TextAppearance_Compat_Notification = 2131820818;
        public static final int TextAppearance_Compat_Notification_Info = 2131820819;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820820;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820821;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820822;
        public static final int TextAppearance_Compat_Notification_Media = 2131820823;
        public static final int TextAppearance_Compat_Notification_Time = 2131820824;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820825;
        public static final int TextAppearance_Compat_Notification_Title = 2131820826;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820827;
        public static final int Widget_Compat_NotificationActionContainer = 2131820945;
        public static final int Widget_Compat_NotificationActionText = 2131820946;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755070;
        public static final int status_bar_notification_info_overflow = 2131755189;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427580;
        public static final int notification_action_tombstone = 2131427581;
        public static final int notification_media_action = 2131427582;
        public static final int notification_media_cancel_action = 2131427583;
        public static final int notification_template_big_media = 2131427584;
        public static final int notification_template_big_media_custom = 2131427585;
        public static final int notification_template_big_media_narrow = 2131427586;
        public static final int notification_template_big_media_narrow_custom = 2131427587;
        public static final int notification_template_custom_big = 2131427588;
        public static final int notification_template_icon_group = 2131427589;
        public static final int notification_template_lines_media = 2131427590;
        public static final int notification_template_media = 2131427591;
        public static final int notification_template_media_custom = 2131427592;
        public static final int notification_template_part_chronometer = 2131427593;
        public static final int notification_template_part_time = 2131427594;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361801;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296289;
        public static final int action_container = 2131296297;
        public static final int action_divider = 2131296299;
        public static final int action_image = 2131296300;
        public static final int action_text = 2131296306;
        public static final int actions = 2131296307;
        public static final int async = 2131296323;
        public static final int blocking = 2131296340;
        public static final int cancel_action = 2131296394;
        public static final int chronometer = 2131296410;
        public static final int end_padder = 2131296506;
        public static final int forever = 2131296610;
        public static final int icon = 2131296634;
        public static final int icon_group = 2131296635;
        public static final int info = 2131296642;
        public static final int italic = 2131296648;
        public static final int line1 = 2131296743;
        public static final int line3 = 2131296744;
        public static final int media_actions = 2131296801;
        public static final int normal = 2131296837;
        public static final int notification_background = 2131296838;
        public static final int notification_main_column = 2131296839;
        public static final int notification_main_column_container = 2131296840;
        public static final int right_icon = 2131296945;
        public static final int right_side = 2131296947;
        public static final int status_bar_latest_event_content = 2131297060;
        public static final int text = 2131297085;
        public static final int text2 = 2131297086;
        public static final int time = 2131297101;
        public static final int title = 2131297102;

        private id() {
        }
    }

    public static final class drawable {
        public static final int delete_selector = 2131230879;
        public static final int notification_action_background = 2131231185;
        public static final int notification_bg = 2131231186;
        public static final int notification_bg_low = 2131231187;
        public static final int notification_bg_low_normal = 2131231188;
        public static final int notification_bg_low_pressed = 2131231189;
        public static final int notification_bg_normal = 2131231190;
        public static final int notification_bg_normal_pressed = 2131231191;
        public static final int notification_icon_background = 2131231192;
        public static final int notification_template_icon_bg = 2131231193;
        public static final int notification_template_icon_low_bg = 2131231194;
        public static final int notification_tile_bg = 2131231195;
        public static final int notify_panel_notification_icon_bg = 2131231196;
        public static final int search_clear_normal = 2131231243;
        public static final int search_clear_pressed = 2131231244;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int common_normal_button_height = 2131165277;
        public static final int compat_button_inset_horizontal_material = 2131165283;
        public static final int compat_button_inset_vertical_material = 2131165284;
        public static final int compat_button_padding_horizontal_material = 2131165285;
        public static final int compat_button_padding_vertical_material = 2131165286;
        public static final int compat_control_corner_material = 2131165287;
        public static final int notification_action_icon_size = 2131165371;
        public static final int notification_action_text_size = 2131165372;
        public static final int notification_big_circle_margin = 2131165373;
        public static final int notification_content_margin_start = 2131165374;
        public static final int notification_large_icon_height = 2131165375;
        public static final int notification_large_icon_width = 2131165376;
        public static final int notification_main_column_padding_top = 2131165377;
        public static final int notification_media_narrow_margin = 2131165378;
        public static final int notification_right_icon_size = 2131165379;
        public static final int notification_right_side_padding_top = 2131165380;
        public static final int notification_small_icon_background_padding = 2131165381;
        public static final int notification_small_icon_size_as_large = 2131165382;
        public static final int notification_subtext_size = 2131165383;
        public static final int notification_top_pad = 2131165384;
        public static final int notification_top_pad_large_text = 2131165385;
        public static final int text_size_0 = 2131165410;
        public static final int text_size_0_5 = 2131165411;
        public static final int text_size_1 = 2131165412;
        public static final int text_size_10 = 2131165413;
        public static final int text_size_12 = 2131165414;
        public static final int text_size_14 = 2131165415;
        public static final int text_size_2 = 2131165416;
        public static final int text_size_4 = 2131165417;
        public static final int text_size_6 = 2131165418;
        public static final int text_size_8 = 2131165419;

        private dimen() {
        }
    }

    public static final class color {
        public static final int blue_106 = 2131099698;
        public static final int blue_108 = 2131099699;
        public static final int blue_206 = 2131099700;
        public static final int blue_208 = 2131099701;
        public static final int blue_306 = 2131099702;
        public static final int blue_308 = 2131099703;
        public static final int brown_08 = 2131099712;
        public static final int brown_12 = 2131099713;
        public static final int brown_14 = 2131099714;
        public static final int brown_16 = 2131099715;
        public static final int gray_04 = 2131099761;
        public static final int gray_06 = 2131099762;
        public static final int gray_08 = 2131099763;
        public static final int gray_10 = 2131099764;
        public static final int gray_12 = 2131099765;
        public static final int gray_14 = 2131099766;
        public static final int gray_16 = 2131099767;
        public static final int gray_18 = 2131099768;
        public static final int gray_19 = 2131099769;
        public static final int green_06 = 2131099772;
        public static final int green_07 = 2131099773;
        public static final int green_08 = 2131099774;
        public static final int green_09 = 2131099775;
        public static final int notification_action_color_filter = 2131099803;
        public static final int notification_icon_bg_color = 2131099804;
        public static final int notification_material_background_media_default_color = 2131099805;
        public static final int orange_06 = 2131099807;
        public static final int orange_08 = 2131099808;
        public static final int primary_text_default_material_dark = 2131099817;
        public static final int red_08 = 2131099823;
        public static final int red_10 = 2131099824;
        public static final int ripple_material_light = 2131099829;
        public static final int secondary_text_default_material_dark = 2131099831;
        public static final int secondary_text_default_material_light = 2131099832;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968782;
        public static final int fontProviderAuthority = 2130968784;
        public static final int fontProviderCerts = 2130968785;
        public static final int fontProviderFetchStrategy = 2130968786;
        public static final int fontProviderFetchTimeout = 2130968787;
        public static final int fontProviderPackage = 2130968788;
        public static final int fontProviderQuery = 2130968789;
        public static final int fontStyle = 2130968790;
        public static final int fontWeight = 2130968791;

        private attr() {
        }
    }
}

/*
 * Maps resource names to fixed int values. There is one public static final nested class for each
 * kind of entry: animation, attribute, color, dimension, drawable, view id, layout, raw, string,
 * style and xml. Other code can then name an entry by a compile-time constant instead of a bare
 * number. In each of these eleven ID groups, every value shares the same upper sixteen bits, such
 * as 0x7f04 for Anim and 0x7f0b for Id, and the lower sixteen bits tell the group's entries apart.
 * Styleable works differently: it pairs int arrays of Attr values with small index constants into
 * those arrays. There are no methods, no instance state and no call order; only constants.
 */
package com.selteza.app;

/**
 * Each int field below is a Java constant variable: a static final primitive with a constant
 * initializer. The compiler copies its value into every class that reads it, so after a value
 * changes here, each user must be recompiled or it keeps the old number. The int[] fields in
 * Styleable are not constant variables and are read at run time. Resources is final and declares
 * no constructor, so Java supplies a default public one. No member needs an instance, since every
 * member is a static nested class.
 */
public final class Resources {
    /**
     * Animation entries occupy 0x7f040000 through 0x7f040017: twenty-four names, with each low
     * half from 0x0000 to 0x0017 used once and in the same order as the alphabetical listing. A
     * new entry needs a value not already used in this range, because two names with one value
     * would denote the same resource.
     */
    public static final class Anim {
        /**
         * dlg_loading also appears in Drawable (0x7f02002c) and in Layout (0x7f030028). The nested
         * class, not the name, decides which number a reference gets, so
         * Resources.Anim.dlg_loading and Resources.Layout.dlg_loading are different values.
         */
        public static final int dlg_loading=0x7f040000;
        public static final int launcher_btn_fade_in=0x7f040001;
        public static final int launcher_logo_fade_in=0x7f040002;
        public static final int pulltorefresh_slide_in_from_bottom=0x7f040003;
        public static final int pulltorefresh_slide_in_from_top=0x7f040004;
        public static final int pulltorefresh_slide_out_to_bottom=0x7f040005;
        public static final int pulltorefresh_slide_out_to_top=0x7f040006;
        /**
         * push_left_in, push_left_out, push_right_in and push_right_out take the consecutive
         * values 0x7f040007 to 0x7f04000a. That order is only a property of the current numbers,
         * and nothing in this class preserves it if entries are added or renumbered.
         */
        public static final int push_left_in=0x7f040007;
        public static final int push_left_out=0x7f040008;
        public static final int push_right_in=0x7f040009;
        public static final int push_right_out=0x7f04000a;
        /**
         * The six shake_ animations run without a gap from 0x7f04000b to 0x7f040010. They sit
         * between push_right_out at 0x7f04000a and slide_t9_in at 0x7f040011, matching their place
         * in the alphabet.
         */
        public static final int shake_umeng_socialize_cycle_5=0x7f04000b;
        public static final int shake_umeng_socialize_dlg_alpha=0x7f04000c;
        public static final int shake_umeng_socialize_dlg_scale=0x7f04000d;
        public static final int shake_umeng_socialize_edit_anim=0x7f04000e;
        public static final int shake_umeng_socialize_imageview_rotate=0x7f04000f;
        public static final int shake_umeng_socialize_scrshot_dlg=0x7f040010;
        public static final int slide_t9_in=0x7f040011;
        /**
         * The umeng_socialize_ animations close the group at 0x7f040012 to 0x7f040017.
         * umeng_socialize_slide_out_from_bottom holds the highest Anim value, so the first free
         * number above the group is 0x7f040018.
         */
        public static final int umeng_socialize_fade_in=0x7f040012;
        public static final int umeng_socialize_fade_out=0x7f040013;
        public static final int umeng_socialize_shareboard_animation_in=0x7f040014;
        public static final int umeng_socialize_shareboard_animation_out=0x7f040015;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040016;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040017;
    }
    /**
     * Attribute entries span 0x7f010000 to 0x7f010022: thirty-five names, with each low half from
     * 0x0000 to 0x0022 used once. Unlike the other groups, these values are also copied into the
     * Styleable arrays. Changing one here without changing the matching array element leaves the
     * index constant pointing at a number that is no longer this attribute.
     */
    public static final class Attr {
        /**
         * The listing is alphabetical, not by value: hot is 0x7f01000b, hotWidth 0x7f01000c and
         * hotHeight 0x7f01000d. In value order they are elements 11, 12 and 13 of
         * Styleable.LineButton, which are exactly LineButton_hot, LineButton_hotWidth and
         * LineButton_hotHeight.
         */
        public static final int hot=0x7f01000b;
        public static final int hotHeight=0x7f01000d;
        public static final int hotWidth=0x7f01000c;
        /**
         * image (0x7f010007) is the one attribute that two Styleable arrays share. It is element 7
         * of LineButton (LineButton_image=7) and element 0 of MaskImage (MaskImage_image=0), so
         * renumbering it means editing both arrays.
         */
        public static final int image=0x7f010007;
        public static final int imageHeight=0x7f010009;
        public static final int imageWidth=0x7f010008;
        /**
         * mask (0x7f01000f) appears only in Styleable.MaskImage, at index 1 (MaskImage_mask). Its
         * value sits between showHot (0x7f01000e), the last LineButton attribute, and
         * ptrRefreshableViewBackground at 0x7f010010, the first ptr attribute.
         */
        public static final int mask=0x7f01000f;
        /**
         * The nineteen ptr-prefixed attributes cover 0x7f010010 to 0x7f010022 with no gap.
         * Styleable.PullToRefresh lists exactly those nineteen values in ascending order, so the
         * attribute with low half 0x0010 + n is element n of that array. Example:
         * ptrAdapterViewBackground is 0x7f010020; 0x20 - 0x10 = 16, and
         * PullToRefresh_ptrAdapterViewBackground is 16.
         */
        public static final int ptrAdapterViewBackground=0x7f010020;
        public static final int ptrAnimationStyle=0x7f01001c;
        public static final int ptrDrawable=0x7f010016;
        public static final int ptrDrawableBottom=0x7f010022;
        public static final int ptrDrawableEnd=0x7f010018;
        public static final int ptrDrawableStart=0x7f010017;
        public static final int ptrDrawableTop=0x7f010021;
        public static final int ptrHeaderBackground=0x7f010011;
        public static final int ptrHeaderSubTextColor=0x7f010013;
        public static final int ptrHeaderTextAppearance=0x7f01001a;
        public static final int ptrHeaderTextColor=0x7f010012;
        public static final int ptrListViewExtrasEnabled=0x7f01001e;
        /**
         * ptrMode (0x7f010014) is element 0x14 - 0x10 = 4 of Styleable.PullToRefresh, which is the
         * value of PullToRefresh_ptrMode. ptrShowIndicator follows at 0x15, index 5.
         */
        public static final int ptrMode=0x7f010014;
        public static final int ptrOverScroll=0x7f010019;
        public static final int ptrRefreshableViewBackground=0x7f010010;
        public static final int ptrRotateDrawableWhilePulling=0x7f01001f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001d;
        public static final int ptrShowIndicator=0x7f010015;
        public static final int ptrSubHeaderTextAppearance=0x7f01001b;
        public static final int showHot=0x7f01000e;
        public static final int showImage=0x7f01000a;
        public static final int showValue=0x7f010006;
        /**
         * text holds the lowest Attr value, 0x7f010000. text, textColor, textSize, value,
         * valueColor and valueSize take 0x0000 to 0x0005 in that order, which is also their order
         * at the head of Styleable.LineButton, indices 0 to 5.
         */
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
        public static final int value=0x7f010003;
        public static final int valueColor=0x7f010004;
        public static final int valueSize=0x7f010005;
    }
    /**
     * Color entries span 0x7f080000 to 0x7f080035: fifty-four names, with each low half from
     * 0x0000 to 0x0035 used once. The names are alphabetical while the values are not, so
     * neighbouring lines are rarely neighbouring numbers. Check the whole block for a free value
     * before adding one.
     */
    public static final class Color {
        public static final int black=0x7f08000f;
        /**
         * The btn_ colors form normal/pressed pairs with consecutive values, normal one below
         * pressed: btn_red_ at 0x2e/0x2f, btn_green_ at 0x30/0x31 and btn_blue_ at 0x32/0x33.
         * btn_disable sits just before them at 0x2d.
         */
        public static final int btn_blue_normal=0x7f080032;
        public static final int btn_blue_pressed=0x7f080033;
        public static final int btn_disable=0x7f08002d;
        public static final int btn_green_normal=0x7f080030;
        public static final int btn_green_pressed=0x7f080031;
        public static final int btn_red_normal=0x7f08002e;
        public static final int btn_red_pressed=0x7f08002f;
        public static final int call_out_full_backgroud=0x7f08001d;
        public static final int disabled_text=0x7f08001e;
        public static final int global_bg=0x7f080013;
        public static final int gray=0x7f080010;
        public static final int gray_light=0x7f080012;
        public static final int item_bg_pressed=0x7f08001a;
        public static final int level_1_zone_bg=0x7f08001b;
        public static final int level_2_zone_bg=0x7f08001c;
        public static final int like_bg_border_color=0x7f080020;
        public static final int like_bg_color=0x7f08001f;
        public static final int link_color_1=0x7f08002c;
        public static final int list_item_bg_pressed=0x7f080019;
        public static final int message_bg=0x7f080015;
        public static final int message_time_bg=0x7f080035;
        public static final int minor_text=0x7f080027;
        /**
         * The four player_ colors take 0x7f080023 to 0x7f080026 in the order idle, play, pause,
         * error. This differs from the alphabetical order in which they are listed here (error,
         * idle, pause, play).
         */
        public static final int player_error=0x7f080026;
        public static final int player_idle=0x7f080023;
        public static final int player_pause=0x7f080025;
        public static final int player_play=0x7f080024;
        public static final int pressed_bg=0x7f080014;
        /**
         * red, white, black, gray, transparent and gray_light hold 0x0d to 0x12 in that value
         * order. They come directly after umeng_socialize_grid_divider_line at 0x0c, the last of
         * the umeng_socialize_ colors.
         */
        public static final int red=0x7f08000d;
        public static final int search_input_bg=0x7f080034;
        public static final int section_toast_color=0x7f080018;
        public static final int sidebar_pressed_bg=0x7f080017;
        public static final int sidebar_text_normal=0x7f080016;
        public static final int strong_text=0x7f080028;
        public static final int t9_keypad_show_normal=0x7f080021;
        public static final int t9_keypad_show_pressed=0x7f080022;
        public static final int theme_color_1=0x7f080029;
        public static final int theme_color_2=0x7f08002a;
        public static final int theme_color_blue=0x7f08002b;
        public static final int transparent=0x7f080011;
        /**
         * The thirteen umeng_socialize_ colors occupy the bottom of the range, 0x7f080000 to
         * 0x7f08000c. umeng_socialize_comments_bg has 0x00, while umeng_socialize_color_group,
         * which is alphabetically first, has 0x01.
         */
        public static final int umeng_socialize_color_group=0x7f080001;
        public static final int umeng_socialize_comments_bg=0x7f080000;
        public static final int umeng_socialize_divider=0x7f080004;
        public static final int umeng_socialize_edit_bg=0x7f08000b;
        public static final int umeng_socialize_grid_divider_line=0x7f08000c;
        public static final int umeng_socialize_list_item_bgcolor=0x7f080003;
        public static final int umeng_socialize_list_item_textcolor=0x7f080002;
        public static final int umeng_socialize_text_friends_list=0x7f080007;
        public static final int umeng_socialize_text_share_content=0x7f080008;
        public static final int umeng_socialize_text_time=0x7f080005;
        public static final int umeng_socialize_text_title=0x7f080006;
        public static final int umeng_socialize_text_ucenter=0x7f08000a;
        public static final int umeng_socialize_ucenter_bg=0x7f080009;
        public static final int white=0x7f08000e;
    }
    /**
     * Dimension entries span 0x7f0a0000 to 0x7f0a0017: twenty-four names, with each low half from
     * 0x0000 to 0x0017 used once. Only identifiers live in this class; it holds ints, not the
     * sizes they refer to.
     */
    public static final class Dimen {
        public static final int activity_vertical_margin=0x7f0a0004;
        public static final int alphabet_size=0x7f0a0000;
        public static final int header_footer_left_right_padding=0x7f0a0016;
        public static final int header_footer_top_bottom_padding=0x7f0a0017;
        /**
         * The ic_me_ entries pair up by value, with each width one below its height: ic_me_width
         * 0x0b and ic_me_height 0x0c, ic_me_width_2 0x0d and ic_me_height_2 0x0e, ic_me_hot_width
         * 0x0f and ic_me_hot_height 0x10. ic_share_width and ic_share_height continue the pattern
         * at 0x11 and 0x12.
         */
        public static final int ic_me_height=0x7f0a000c;
        public static final int ic_me_height_2=0x7f0a000e;
        public static final int ic_me_hot_height=0x7f0a0010;
        public static final int ic_me_hot_width=0x7f0a000f;
        public static final int ic_me_width=0x7f0a000b;
        public static final int ic_me_width_2=0x7f0a000d;
        public static final int ic_share_height=0x7f0a0012;
        public static final int ic_share_width=0x7f0a0011;
        /**
         * The indicator_ entries are numbered right_padding 0x13, corner_radius 0x14 and
         * internal_padding 0x15, which is not their listing order.
         * header_footer_left_right_padding and header_footer_top_bottom_padding follow at 0x16 and
         * 0x17, the top of the Dimen range.
         */
        public static final int indicator_corner_radius=0x7f0a0014;
        public static final int indicator_internal_padding=0x7f0a0015;
        public static final int indicator_right_padding=0x7f0a0013;
        public static final int listen_item_child_btn_size=0x7f0a0005;
        public static final int sidebar_text_size=0x7f0a0003;
        /**
         * The five text_size_ entries take 0x7f0a0006 to 0x7f0a000a in the order small,
         * middle_small, middle, middle_large, large, although the listing puts large first. These
         * numbers are identifiers; their order says nothing about the sizes they name.
         */
        public static final int text_size_large=0x7f0a000a;
        public static final int text_size_middle=0x7f0a0008;
        public static final int text_size_middle_large=0x7f0a0009;
        public static final int text_size_middle_small=0x7f0a0007;
        public static final int text_size_small=0x7f0a0006;
        /**
         * umeng_socialize_pad_window_height (0x01) is numbered below
         * umeng_socialize_pad_window_width (0x02). Both sit between alphabet_size at 0x00 and
         * sidebar_text_size at 0x03.
         */
        public static final int umeng_socialize_pad_window_height=0x7f0a0001;
        public static final int umeng_socialize_pad_window_width=0x7f0a0002;
    }
    /**
     * Drawable entries span 0x7f020000 to 0x7f020141: three hundred twenty-two names. Here listing
     * order and value order agree, each line one above the previous, from arrow_detail at 0x000 to
     * umeng_update_wifi_disable at 0x141. Inserting a name in alphabetical position would break
     * that match unless everything after it were renumbered. Renumbering would change numbers
     * already compiled into other classes.
     */
    public static final class Drawable {
        /**
         * arrow_detail is also an Id name (0x7f0b010f). The two are unrelated numbers in different
         * groups, so a reference must say Drawable or Id.
         */
        public static final int arrow_detail=0x7f020000;
        public static final int arrows_down=0x7f020001;
        public static final int arrows_up=0x7f020002;
        public static final int bar_back_btn_normal=0x7f020003;
        public static final int bar_back_btn_pressed=0x7f020004;
        public static final int bar_layout_pressed=0x7f020005;
        public static final int bg_chat_white=0x7f020006;
        public static final int bottom_bar_bg=0x7f020007;
        public static final int bottom_line_blue=0x7f020008;
        public static final int bottom_line_gray=0x7f020009;
        public static final int bottom_line_green=0x7f02000a;
        /**
         * Many drawables come as _normal/_pressed pairs. Because numbering follows the alphabet,
         * each pair has consecutive values with normal first: btn_next_ at 0x0e/0x0f, btn_pause_
         * at 0x10/0x11 and btn_play_ at 0x12/0x13.
         */
        public static final int btn_call_normal=0x7f02000b;
        public static final int btn_dlg_close=0x7f02000c;
        public static final int btn_in_call=0x7f02000d;
        public static final int btn_next_normal=0x7f02000e;
        public static final int btn_next_pressed=0x7f02000f;
        public static final int btn_pause_normal=0x7f020010;
        public static final int btn_pause_pressed=0x7f020011;
        public static final int btn_play_normal=0x7f020012;
        public static final int btn_play_pressed=0x7f020013;
        public static final int btn_previous_normal=0x7f020014;
        public static final int btn_previous_pressed=0x7f020015;
        public static final int btn_redheart_normal=0x7f020016;
        public static final int btn_redheart_pressed=0x7f020017;
        /**
         * The four btn_setting_check_ drawables run 0x18 to 0x1b in the order no, no_disable, yes,
         * yes_disable. btn_t9_toggle_show follows at 0x1c.
         */
        public static final int btn_setting_check_no=0x7f020018;
        public static final int btn_setting_check_no_disable=0x7f020019;
        public static final int btn_setting_check_yes=0x7f02001a;
        public static final int btn_setting_check_yes_disable=0x7f02001b;
        public static final int btn_t9_toggle_show=0x7f02001c;
        /**
         * call_proc_1 to call_proc_4 are consecutive, 0x7f02001d to 0x7f020020. For n from 1 to 4,
         * call_proc_n currently equals 0x7f02001c + n, but nothing in this class keeps that
         * relation if values change.
         */
        public static final int call_proc_1=0x7f02001d;
        public static final int call_proc_2=0x7f02001e;
        public static final int call_proc_3=0x7f02001f;
        public static final int call_proc_4=0x7f020020;
        public static final int default_calling_icon=0x7f020021;
        public static final int default_contact_icon=0x7f020022;
        public static final int dial_delete_normal=0x7f020023;
        public static final int dial_delete_pressed=0x7f020024;
        public static final int dial_input_bg=0x7f020025;
        public static final int dlg_btn_left_normal=0x7f020026;
        public static final int dlg_btn_left_pressed=0x7f020027;
        public static final int dlg_btn_normal=0x7f020028;
        public static final int dlg_btn_pressed=0x7f020029;
        public static final int dlg_btn_right_normal=0x7f02002a;
        public static final int dlg_btn_right_pressed=0x7f02002b;
        public static final int dlg_loading=0x7f02002c;
        public static final int ic_call_free=0x7f02002d;
        public static final int ic_call_free_char=0x7f02002e;
        public static final int ic_call_list_incoming=0x7f02002f;
        public static final int ic_call_list_missed=0x7f020030;
        public static final int ic_call_list_outgoing=0x7f020031;
        public static final int ic_call_list_reject=0x7f020032;
        public static final int ic_call_normal=0x7f020033;
        public static final int ic_checked_none=0x7f020034;
        public static final int ic_checked_normal=0x7f020035;
        public static final int ic_checked_pressed=0x7f020036;
        public static final int ic_comm_settings=0x7f020037;
        public static final int ic_contact_close=0x7f020038;
        public static final int ic_contact_search=0x7f020039;
        public static final int ic_details=0x7f02003a;
        public static final int ic_discover_nav_event=0x7f02003b;
        public static final int ic_discover_nav_idea=0x7f02003c;
        public static final int ic_discover_nav_song=0x7f02003d;
        public static final int ic_events_zxdg=0x7f02003e;
        public static final int ic_hongbao=0x7f02003f;
        public static final int ic_hot_fire=0x7f020040;
        public static final int ic_launcher=0x7f020041;
        public static final int ic_make_active=0x7f020042;
        public static final int ic_make_call=0x7f020043;
        public static final int ic_make_reg=0x7f020044;
        public static final int ic_me_free=0x7f020045;
        public static final int ic_me_make=0x7f020046;
        public static final int ic_message_app=0x7f020047;
        public static final int ic_radio_info=0x7f020048;
        public static final int ic_share=0x7f020049;
        public static final int ic_share_hongbao=0x7f02004a;
        public static final int ic_share_logo=0x7f02004b;
        public static final int ic_share_single=0x7f02004c;
        /**
         * The ic_socialize_ drawables form five _off/_on pairs from 0x4d to 0x56. In each pair off
         * comes first, because off sorts before on.
         */
        public static final int ic_socialize_qq_off=0x7f02004d;
        public static final int ic_socialize_qq_on=0x7f02004e;
        public static final int ic_socialize_qzone_off=0x7f02004f;
        public static final int ic_socialize_qzone_on=0x7f020050;
        public static final int ic_socialize_sina_off=0x7f020051;
        public static final int ic_socialize_sina_on=0x7f020052;
        public static final int ic_socialize_wechat_off=0x7f020053;
        public static final int ic_socialize_wechat_on=0x7f020054;
        public static final int ic_socialize_wxcircle_off=0x7f020055;
        public static final int ic_socialize_wxcircle_on=0x7f020056;
        public static final int ic_trash=0x7f020057;
        public static final int ic_vice_info=0x7f020058;
        public static final int ic_vice_intro_charge=0x7f020059;
        public static final int ic_vice_intro_easy=0x7f02005a;
        public static final int ic_vice_intro_safe=0x7f02005b;
        public static final int ic_vice_intro_use=0x7f02005c;
        public static final int ic_what_tip_normal=0x7f02005d;
        public static final int ic_what_tip_pressed=0x7f02005e;
        public static final int item_border=0x7f02005f;
        public static final int item_border_235=0x7f020060;
        public static final int item_middle_line=0x7f020061;
        public static final int listen_normal=0x7f020062;
        public static final int listen_pressed=0x7f020063;
        public static final int logo_91=0x7f020064;
        public static final int mask_circle=0x7f020065;
        public static final int me_normal=0x7f020066;
        public static final int me_pressed=0x7f020067;
        public static final int progress=0x7f020068;
        /**
         * The five pulltorefresh_ drawables take 0x69 to 0x6d. pulltorefresh_default_ptr_flip and
         * pulltorefresh_default_ptr_rotate end in the same words as the Id entries flip
         * (0x7f0b0008) and rotate (0x7f0b0007), but those are separate numbers in another group.
         */
        public static final int pulltorefresh_default_ptr_flip=0x7f020069;
        public static final int pulltorefresh_default_ptr_rotate=0x7f02006a;
        public static final int pulltorefresh_indicator_arrow=0x7f02006b;
        public static final int pulltorefresh_indicator_bg_bottom=0x7f02006c;
        public static final int pulltorefresh_indicator_bg_top=0x7f02006d;
        public static final int push=0x7f02006e;
        /**
         * The selector_ drawables run from selector_bar_btn_back at 0x6f to selector_try_code_btn
         * at 0x8a, twenty-eight values in alphabetical order. The selector_t9_ entries, for
         * example, take 0x85 to 0x88.
         */
        public static final int selector_bar_btn_back=0x7f02006f;
        public static final int selector_btn_blue=0x7f020070;
        public static final int selector_btn_green=0x7f020071;
        public static final int selector_btn_red=0x7f020072;
        public static final int selector_button_item=0x7f020073;
        public static final int selector_call_free_btn=0x7f020074;
        public static final int selector_call_normal_btn=0x7f020075;
        public static final int selector_contact_item=0x7f020076;
        public static final int selector_dlg_button=0x7f020077;
        public static final int selector_dlg_left_button=0x7f020078;
        public static final int selector_dlg_loading_ui=0x7f020079;
        public static final int selector_dlg_right_button=0x7f02007a;
        public static final int selector_dlg_ui=0x7f02007b;
        public static final int selector_history_check_more=0x7f02007c;
        public static final int selector_history_check_none=0x7f02007d;
        public static final int selector_item_border=0x7f02007e;
        public static final int selector_list_item=0x7f02007f;
        public static final int selector_listen_item_group=0x7f020080;
        public static final int selector_player_next=0x7f020081;
        public static final int selector_player_play=0x7f020082;
        public static final int selector_player_previous=0x7f020083;
        public static final int selector_setting_check_btn=0x7f020084;
        public static final int selector_t9_delete_dial=0x7f020085;
        public static final int selector_t9_dial_key=0x7f020086;
        public static final int selector_t9_show=0x7f020087;
        public static final int selector_t9_what_tip=0x7f020088;
        public static final int selector_top_switch=0x7f020089;
        public static final int selector_try_code_btn=0x7f02008a;
        /**
         * The shake_umeng_socialize_ drawables hold 0x8b to 0x92. They sort before the shape_
         * entries starting at 0x93 because shak precedes shap.
         */
        public static final int shake_umeng_socialize_close=0x7f02008b;
        public static final int shake_umeng_socialize_close_button_style=0x7f02008c;
        public static final int shake_umeng_socialize_close_pressed=0x7f02008d;
        public static final int shake_umeng_socialize_edittext_corner=0x7f02008e;
        public static final int shake_umeng_socialize_imgview_border=0x7f02008f;
        public static final int shake_umeng_socialize_preview_edit_corners_style=0x7f020090;
        public static final int shake_umeng_socialize_shake_layout_corner=0x7f020091;
        public static final int shake_umeng_socialize_share_btn_style=0x7f020092;
        public static final int shape_input_border=0x7f020093;
        public static final int shape_message_time_bg=0x7f020094;
        public static final int shape_remind_circle=0x7f020095;
        public static final int shape_search_circle=0x7f020096;
        public static final int shape_section_toast=0x7f020097;
        public static final int shape_sidebar_background_pressed=0x7f020098;
        public static final int shape_tip_zone_dash=0x7f020099;
        public static final int shape_tip_zone_dash_white=0x7f02009a;
        public static final int shape_top_switch_border=0x7f02009b;
        public static final int splash_logo=0x7f02009c;
        public static final int talk_normal=0x7f02009d;
        public static final int talk_pressed=0x7f02009e;
        public static final int top_bar_bg=0x7f02009f;
        /**
         * umeng_common_gradient_green, _orange and _red take 0xa0 to 0xa2, right after top_bar_bg
         * at 0x9f. From here to the end of the group, every name starts with umeng_.
         */
        public static final int umeng_common_gradient_green=0x7f0200a0;
        public static final int umeng_common_gradient_orange=0x7f0200a1;
        public static final int umeng_common_gradient_red=0x7f0200a2;
        /**
         * The umeng_socialize_ drawables fill 0xa3 to 0x12c, one hundred thirty-eight entries. The
         * alphabet places many of them as adjacent pairs, such as umeng_socialize_at_normal at
         * 0xb0 and umeng_socialize_at_selected at 0xb1.
         */
        public static final int umeng_socialize_action_back=0x7f0200a3;
        public static final int umeng_socialize_action_back_normal=0x7f0200a4;
        public static final int umeng_socialize_action_back_selected=0x7f0200a5;
        public static final int umeng_socialize_action_like=0x7f0200a6;
        public static final int umeng_socialize_action_personal_icon=0x7f0200a7;
        public static final int umeng_socialize_action_personal_normal=0x7f0200a8;
        public static final int umeng_socialize_action_personal_selected=0x7f0200a9;
        public static final int umeng_socialize_action_share_icon=0x7f0200aa;
        public static final int umeng_socialize_action_share_normal=0x7f0200ab;
        public static final int umeng_socialize_action_share_selected=0x7f0200ac;
        public static final int umeng_socialize_action_unlike=0x7f0200ad;
        public static final int umeng_socialize_actionbar_bg=0x7f0200ae;
        public static final int umeng_socialize_at_button=0x7f0200af;
        public static final int umeng_socialize_at_normal=0x7f0200b0;
        public static final int umeng_socialize_at_selected=0x7f0200b1;
        public static final int umeng_socialize_bind_bg=0x7f0200b2;
        public static final int umeng_socialize_button_blue=0x7f0200b3;
        public static final int umeng_socialize_button_grey=0x7f0200b4;
        public static final int umeng_socialize_button_grey_blue=0x7f0200b5;
        public static final int umeng_socialize_button_login=0x7f0200b6;
        public static final int umeng_socialize_button_login_normal=0x7f0200b7;
        public static final int umeng_socialize_button_login_pressed=0x7f0200b8;
        public static final int umeng_socialize_button_red=0x7f0200b9;
        public static final int umeng_socialize_button_red_blue=0x7f0200ba;
        public static final int umeng_socialize_button_white=0x7f0200bb;
        public static final int umeng_socialize_button_white_blue=0x7f0200bc;
        public static final int umeng_socialize_checked=0x7f0200bd;
        public static final int umeng_socialize_comment_bg=0x7f0200be;
        public static final int umeng_socialize_comment_icon=0x7f0200bf;
        public static final int umeng_socialize_comment_item_bg_shape=0x7f0200c0;
        public static final int umeng_socialize_comment_normal=0x7f0200c1;
        public static final int umeng_socialize_comment_selected=0x7f0200c2;
        public static final int umeng_socialize_commnet_header_bg=0x7f0200c3;
        public static final int umeng_socialize_default_avatar=0x7f0200c4;
        public static final int umeng_socialize_divider_line=0x7f0200c5;
        public static final int umeng_socialize_douban_off=0x7f0200c6;
        public static final int umeng_socialize_douban_on=0x7f0200c7;
        public static final int umeng_socialize_evernote=0x7f0200c8;
        public static final int umeng_socialize_evernote_gray=0x7f0200c9;
        public static final int umeng_socialize_facebook=0x7f0200ca;
        public static final int umeng_socialize_facebook_close=0x7f0200cb;
        public static final int umeng_socialize_facebook_off=0x7f0200cc;
        public static final int umeng_socialize_fetch_image=0x7f0200cd;
        public static final int umeng_socialize_fetch_location_disabled=0x7f0200ce;
        public static final int umeng_socialize_flickr=0x7f0200cf;
        public static final int umeng_socialize_flickr_gray=0x7f0200d0;
        public static final int umeng_socialize_follow_check=0x7f0200d1;
        public static final int umeng_socialize_follow_off=0x7f0200d2;
        public static final int umeng_socialize_follow_on=0x7f0200d3;
        public static final int umeng_socialize_gmail_off=0x7f0200d4;
        public static final int umeng_socialize_gmail_on=0x7f0200d5;
        public static final int umeng_socialize_google=0x7f0200d6;
        public static final int umeng_socialize_instagram_off=0x7f0200d7;
        public static final int umeng_socialize_instagram_on=0x7f0200d8;
        public static final int umeng_socialize_kakao=0x7f0200d9;
        public static final int umeng_socialize_kakao_gray=0x7f0200da;
        public static final int umeng_socialize_laiwang=0x7f0200db;
        public static final int umeng_socialize_laiwang_dynamic=0x7f0200dc;
        public static final int umeng_socialize_laiwang_dynamic_gray=0x7f0200dd;
        public static final int umeng_socialize_laiwang_gray=0x7f0200de;
        public static final int umeng_socialize_light_bar_bg=0x7f0200df;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f0200e0;
        public static final int umeng_socialize_line=0x7f0200e1;
        public static final int umeng_socialize_line_gray=0x7f0200e2;
        public static final int umeng_socialize_linkedin=0x7f0200e3;
        public static final int umeng_socialize_linkedin_gray=0x7f0200e4;
        public static final int umeng_socialize_location_grey=0x7f0200e5;
        public static final int umeng_socialize_location_ic=0x7f0200e6;
        public static final int umeng_socialize_location_mark=0x7f0200e7;
        public static final int umeng_socialize_location_off=0x7f0200e8;
        public static final int umeng_socialize_location_on=0x7f0200e9;
        public static final int umeng_socialize_nav_bar_bg=0x7f0200ea;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f0200eb;
        public static final int umeng_socialize_oauth_check=0x7f0200ec;
        public static final int umeng_socialize_oauth_check_off=0x7f0200ed;
        public static final int umeng_socialize_oauth_check_on=0x7f0200ee;
        public static final int umeng_socialize_pinterest=0x7f0200ef;
        public static final int umeng_socialize_pinterest_gray=0x7f0200f0;
        public static final int umeng_socialize_pocket=0x7f0200f1;
        public static final int umeng_socialize_pocket_gray=0x7f0200f2;
        public static final int umeng_socialize_pulltorefresh_arrow=0x7f0200f3;
        public static final int umeng_socialize_pv=0x7f0200f4;
        public static final int umeng_socialize_qq_off=0x7f0200f5;
        public static final int umeng_socialize_qq_on=0x7f0200f6;
        public static final int umeng_socialize_qzone_off=0x7f0200f7;
        public static final int umeng_socialize_qzone_on=0x7f0200f8;
        public static final int umeng_socialize_refersh=0x7f0200f9;
        public static final int umeng_socialize_renren_off=0x7f0200fa;
        public static final int umeng_socialize_renren_on=0x7f0200fb;
        public static final int umeng_socialize_search_icon=0x7f0200fc;
        public static final int umeng_socialize_shape_solid_black=0x7f0200fd;
        public static final int umeng_socialize_shape_solid_grey=0x7f0200fe;
        public static final int umeng_socialize_share_music=0x7f0200ff;
        public static final int umeng_socialize_share_pic=0x7f020100;
        public static final int umeng_socialize_share_to_button=0x7f020101;
        public static final int umeng_socialize_share_transparent_corner=0x7f020102;
        public static final int umeng_socialize_share_video=0x7f020103;
        public static final int umeng_socialize_shareboard_item_background=0x7f020104;
        public static final int umeng_socialize_sidebar_normal=0x7f020105;
        public static final int umeng_socialize_sidebar_selected=0x7f020106;
        public static final int umeng_socialize_sidebar_selector=0x7f020107;
        public static final int umeng_socialize_sina_off=0x7f020108;
        public static final int umeng_socialize_sina_on=0x7f020109;
        public static final int umeng_socialize_sms_off=0x7f02010a;
        public static final int umeng_socialize_sms_on=0x7f02010b;
        public static final int umeng_socialize_switchimage_choose=0x7f02010c;
        public static final int umeng_socialize_switchimage_unchoose=0x7f02010d;
        public static final int umeng_socialize_title_back_bt=0x7f02010e;
        public static final int umeng_socialize_title_back_bt_normal=0x7f02010f;
        public static final int umeng_socialize_title_back_bt_selected=0x7f020110;
        public static final int umeng_socialize_title_right_bt=0x7f020111;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020112;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020113;
        public static final int umeng_socialize_title_tab_button_left=0x7f020114;
        public static final int umeng_socialize_title_tab_button_right=0x7f020115;
        public static final int umeng_socialize_title_tab_left_normal=0x7f020116;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f020117;
        public static final int umeng_socialize_title_tab_right_normal=0x7f020118;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f020119;
        public static final int umeng_socialize_tumblr=0x7f02011a;
        public static final int umeng_socialize_tumblr_gray=0x7f02011b;
        public static final int umeng_socialize_twitter=0x7f02011c;
        public static final int umeng_socialize_tx_off=0x7f02011d;
        public static final int umeng_socialize_tx_on=0x7f02011e;
        public static final int umeng_socialize_wechat=0x7f02011f;
        public static final int umeng_socialize_wechat_gray=0x7f020120;
        public static final int umeng_socialize_whatsapp=0x7f020121;
        public static final int umeng_socialize_whatsapp_gray=0x7f020122;
        public static final int umeng_socialize_window_shadow_pad=0x7f020123;
        public static final int umeng_socialize_wxcircle=0x7f020124;
        public static final int umeng_socialize_wxcircle_gray=0x7f020125;
        public static final int umeng_socialize_x_button=0x7f020126;
        public static final int umeng_socialize_yixin=0x7f020127;
        public static final int umeng_socialize_yixin_circle=0x7f020128;
        public static final int umeng_socialize_yixin_circle_gray=0x7f020129;
        public static final int umeng_socialize_yixin_gray=0x7f02012a;
        public static final int umeng_socialize_ynote=0x7f02012b;
        public static final int umeng_socialize_ynote_gray=0x7f02012c;
        /**
         * The umeng_update_ drawables end the group at 0x12d to 0x141. umeng_update_wifi_disable,
         * at 0x7f020141, is the highest Drawable value.
         */
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02012d;
        public static final int umeng_update_btn_check_off_holo_light=0x7f02012e;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02012f;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020130;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020131;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020132;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020133;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020134;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020135;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020136;
        public static final int umeng_update_button_check_selector=0x7f020137;
        public static final int umeng_update_button_close_bg_selector=0x7f020138;
        public static final int umeng_update_button_ok_bg_focused=0x7f020139;
        public static final int umeng_update_button_ok_bg_normal=0x7f02013a;
        public static final int umeng_update_button_ok_bg_selector=0x7f02013b;
        public static final int umeng_update_button_ok_bg_tap=0x7f02013c;
        public static final int umeng_update_close_bg_normal=0x7f02013d;
        public static final int umeng_update_close_bg_tap=0x7f02013e;
        public static final int umeng_update_dialog_bg=0x7f02013f;
        public static final int umeng_update_title_bg=0x7f020140;
        public static final int umeng_update_wifi_disable=0x7f020141;
    }
    /**
     * View id entries span 0x7f0b0000 to 0x7f0b021c with five hundred forty-one names, the largest
     * group here. The listing follows character-code order, so names starting with an uppercase
     * letter come first and RadioButton0 precedes advanced_layout. Value order is unrelated to
     * that listing.
     */
    public static final class Id {
        /**
         * RadioButton0, RadioButton1 and RadioButton2 take 0x56, 0x57 and 0x58. By value they sit
         * right after main_radiogroup at 0x55 and before bottom_call_btn at 0x59, although the
         * listing scatters these names.
         */
        public static final int RadioButton0=0x7f0b0056;
        public static final int RadioButton1=0x7f0b0057;
        public static final int RadioButton2=0x7f0b0058;
        public static final int advanced_layout=0x7f0b014d;
        public static final int alphabetButton=0x7f0b00d0;
        public static final int app_debug_flag_txt=0x7f0b00a5;
        public static final int app_logo=0x7f0b00da;
        public static final int app_logo_province=0x7f0b00db;
        public static final int app_name=0x7f0b00dc;
        public static final int app_name_title=0x7f0b00d9;
        public static final int app_need_size=0x7f0b00df;
        public static final int app_progress=0x7f0b00e0;
        public static final int app_size=0x7f0b00de;
        public static final int app_version=0x7f0b00dd;
        public static final int arrow_detail=0x7f0b010f;
        /**
         * The nine lowest ids are disabled 0x00, pullFromStart 0x01, pullFromEnd 0x02, both 0x03,
         * manualOnly 0x04, pullDownFromTop 0x05, pullUpFromBottom 0x06, rotate 0x07 and flip 0x08.
         * gridview, webview, scrollview and top_bar_layout follow at 0x09 to 0x0c.
         */
        public static final int both=0x7f0b0003;
        public static final int bottom_call_btn=0x7f0b0059;
        public static final int btn_login=0x7f0b00b3;
        public static final int btn_next_step=0x7f0b003d;
        public static final int btn_register=0x7f0b00b2;
        public static final int button_layout=0x7f0b0074;
        public static final int call_history_list=0x7f0b004c;
        public static final int call_time_length_txt=0x7f0b0119;
        public static final int call_time_text=0x7f0b011d;
        public static final int call_type_img=0x7f0b011a;
        public static final int callout_photo_iv=0x7f0b0014;
        public static final int callout_progress_iv=0x7f0b0015;
        public static final int callout_tip_1=0x7f0b0016;
        public static final int callout_tip_2=0x7f0b0017;
        public static final int callout_tip_phone=0x7f0b0018;
        public static final int callout_username_text=0x7f0b0013;
        /**
         * contentLayout 0x17b, contentBtnLayout 0x17c, cancelBtn 0x17d, platform_btn1 to
         * platform_btn5 0x17e to 0x182, sendBtn 0x183 and contentEdit 0x184 form one unbroken run.
         * The names mix camel case with underscore style; Java identifiers are case-sensitive, so
         * each must be written exactly as it stands.
         */
        public static final int cancelBtn=0x7f0b017d;
        /**
         * The charge_ ids come in triples of layout, text and value: used at 0x5c to 0x5e, surplus
         * at 0x60 to 0x62, cur_send at 0x64 to 0x66. middle_line_1 (0x5f) and middle_line_2 (0x63)
         * fill the gaps between triples. charge_layout (0x5b) opens the run and charge_make_layout
         * (0x67) closes it.
         */
        public static final int charge_cur_send_layout=0x7f0b0064;
        public static final int charge_cur_send_text=0x7f0b0065;
        public static final int charge_cur_send_value=0x7f0b0066;
        public static final int charge_free_lbtn=0x7f0b014b;
        public static final int charge_layout=0x7f0b005b;
        public static final int charge_make_layout=0x7f0b0067;
        public static final int charge_make_lbtn=0x7f0b014c;
        public static final int charge_surplus_layout=0x7f0b0060;
        public static final int charge_surplus_text=0x7f0b0061;
        public static final int charge_surplus_value=0x7f0b0062;
        public static final int charge_used_layout=0x7f0b005c;
        public static final int charge_used_text=0x7f0b005d;
        public static final int charge_used_value=0x7f0b005e;
        public static final int check_cbb=0x7f0b0116;
        public static final int check_layout=0x7f0b0115;
        public static final int check_update_lbtn=0x7f0b00a2;
        public static final int click_down=0x7f0b00ec;
        public static final int click_down_img=0x7f0b00ed;
        public static final int click_upload=0x7f0b00e1;
        public static final int close=0x7f0b0108;
        /**
         * com_facebook_login_activity_progress_bar (0x1d0) falls inside the values used by umeng_
         * ids, between header at 0x1cf and umeng_xp_ScrollView at 0x1d1.
         */
        public static final int com_facebook_login_activity_progress_bar=0x7f0b01d0;
        public static final int comm_events_lbtn=0x7f0b0151;
        public static final int comm_layout=0x7f0b0152;
        public static final int comm_settings_lbtn=0x7f0b0153;
        public static final int comm_share_lbtn=0x7f0b0150;
        public static final int contact_search_clear_btn=0x7f0b0029;
        public static final int contact_search_layout=0x7f0b0026;
        public static final int contact_search_left_v=0x7f0b0028;
        public static final int contact_search_result_list=0x7f0b002a;
        public static final int contact_search_right_v=0x7f0b00cb;
        public static final int contact_search_txt=0x7f0b0027;
        public static final int contacts_list_view=0x7f0b00cd;
        public static final int contentBtnLayout=0x7f0b017c;
        public static final int contentEdit=0x7f0b0184;
        public static final int contentLayout=0x7f0b017b;
        public static final int content_layout=0x7f0b005a;
        public static final int details_btn_layout=0x7f0b011e;
        public static final int dialog_view=0x7f0b00c7;
        public static final int disabled=0x7f0b0000;
        /**
         * The six discover_nav_ buttons run 0x32 to 0x37 in the order song, vice, idea, listen,
         * share, events. discover_nav_layout sits just below at 0x31 and webView1 just above at
         * 0x38.
         */
        public static final int discover_nav_events_lbtn=0x7f0b0037;
        public static final int discover_nav_idea_lbtn=0x7f0b0034;
        public static final int discover_nav_layout=0x7f0b0031;
        public static final int discover_nav_listen_lbtn=0x7f0b0035;
        public static final int discover_nav_share_lbtn=0x7f0b0036;
        public static final int discover_nav_song_lbtn=0x7f0b0032;
        public static final int discover_nav_vice_lbtn=0x7f0b0033;
        public static final int display_bottom_layout=0x7f0b011b;
        public static final int display_layout=0x7f0b0117;
        public static final int display_top_layout=0x7f0b0118;
        public static final int dlg_cancel_btn=0x7f0b00c3;
        public static final int dlg_checkbox=0x7f0b00c6;
        public static final int dlg_close_btn=0x7f0b00c0;
        public static final int dlg_line=0x7f0b00c5;
        public static final int dlg_list=0x7f0b00c4;
        public static final int dlg_message=0x7f0b00c1;
        public static final int dlg_ok_btn=0x7f0b00c2;
        public static final int dlg_title=0x7f0b00bf;
        public static final int down_click_linearLayout=0x7f0b00e7;
        public static final int downlaod_progress_horizontal=0x7f0b016b;
        public static final int download_app_name=0x7f0b0169;
        public static final int download_app_version=0x7f0b016a;
        public static final int download_layout=0x7f0b0165;
        public static final int event_tips_title=0x7f0b012f;
        public static final int event_tips_value=0x7f0b0130;
        public static final int events_lbtn=0x7f0b0076;
        public static final int exit_login_btn=0x7f0b00a4;
        public static final int exit_login_layout=0x7f0b00a3;
        public static final int expandableListView1=0x7f0b0050;
        public static final int first_layout=0x7f0b011f;
        public static final int fl_inner=0x7f0b0172;
        public static final int flip=0x7f0b0008;
        /**
         * The forget_ ids run num_prefix 0x3f, phone_edit 0x40, num_tip 0x41, code_edit 0x43 and
         * pwd_edit 0x44, with try_get_code_btn taking 0x42 and show_pwd_chk following at 0x45. The
         * reg_ ids use a similar sequence from 0x94 to 0x9a, with user_agreement_chk and
         * user_agreement_link at 0x96 and 0x97 in the middle.
         */
        public static final int forget_code_edit=0x7f0b0043;
        public static final int forget_num_prefix=0x7f0b003f;
        public static final int forget_num_tip=0x7f0b0041;
        public static final int forget_phone_edit=0x7f0b0040;
        public static final int forget_pwd_edit=0x7f0b0044;
        public static final int forget_pwd_link=0x7f0b0054;
        public static final int free_call_status_img=0x7f0b010e;
        public static final int gridview=0x7f0b0009;
        public static final int half_textview=0x7f0b017a;
        public static final int header=0x7f0b01cf;
        public static final int history_list=0x7f0b00d5;
        /**
         * The history_multi_ ids occupy 0x46 to 0x4b in the order top_bar_layout, cancel_btn,
         * check_all_btn, choice_tip_txt, bottom_bar_layout, del_btn. call_history_list follows at
         * 0x4c.
         */
        public static final int history_multi_bottom_bar_layout=0x7f0b004a;
        public static final int history_multi_cancel_btn=0x7f0b0047;
        public static final int history_multi_check_all_btn=0x7f0b0048;
        public static final int history_multi_choice_tip_txt=0x7f0b0049;
        public static final int history_multi_del_btn=0x7f0b004b;
        public static final int history_multi_top_bar_layout=0x7f0b0046;
        public static final int history_trash_btn=0x7f0b00b8;
        public static final int hongbao_share_layout=0x7f0b0039;
        public static final int ib_back=0x7f0b000d;
        public static final int info_arrow=0x7f0b0143;
        public static final int info_layout=0x7f0b001a;
        public static final int info_level_layout=0x7f0b0148;
        public static final int info_level_num=0x7f0b014a;
        public static final int info_level_text=0x7f0b0149;
        public static final int info_photo_iv=0x7f0b001b;
        public static final int info_user_layout=0x7f0b0145;
        public static final int info_username_text=0x7f0b001c;
        public static final int info_wrap_layout=0x7f0b0144;
        public static final int input_layout=0x7f0b000e;
        public static final int into_nickname_text=0x7f0b0146;
        public static final int into_user_phone=0x7f0b0147;
        public static final int iv_logo=0x7f0b00b1;
        public static final int iv_photo=0x7f0b010c;
        /**
         * The lb_ ids take lb_image 0x215, lb_text 0x216, lb_hot 0x217, lb_arrow 0x218 and
         * lb_value 0x219. The mv_ ids continue at 0x21a to 0x21c, so these eight names hold the
         * highest Id values.
         */
        public static final int lb_arrow=0x7f0b0218;
        public static final int lb_hot=0x7f0b0217;
        public static final int lb_image=0x7f0b0215;
        public static final int lb_text=0x7f0b0216;
        public static final int lb_value=0x7f0b0219;
        public static final int listView=0x7f0b01af;
        public static final int list_dlg_vice_txt=0x7f0b0113;
        public static final int list_free_layout=0x7f0b001e;
        public static final int list_free_title_line=0x7f0b0020;
        public static final int list_free_title_text=0x7f0b001f;
        public static final int list_item_tv=0x7f0b0114;
        public static final int list_layout=0x7f0b001d;
        public static final int list_normal_layout=0x7f0b0022;
        public static final int list_normal_title_line=0x7f0b0024;
        public static final int list_normal_title_text=0x7f0b0023;
        public static final int listen_child_call_img=0x7f0b0125;
        public static final int listen_child_call_layout=0x7f0b0124;
        public static final int listen_child_call_text=0x7f0b0126;
        public static final int listen_child_next=0x7f0b0129;
        public static final int listen_child_play=0x7f0b0128;
        public static final int listen_child_previous=0x7f0b0127;
        public static final int listen_child_redheart_img=0x7f0b0122;
        public static final int listen_child_redheart_num=0x7f0b0123;
        public static final int listen_content_layout=0x7f0b004f;
        public static final int listen_group_arrows=0x7f0b012c;
        public static final int listen_group_photo=0x7f0b012b;
        public static final int listen_group_play_status=0x7f0b012a;
        public static final int listen_group_user_name=0x7f0b012d;
        public static final int listen_group_user_radio=0x7f0b012e;
        public static final int load_contact_empty_layout=0x7f0b00d3;
        public static final int load_contact_empty_txt=0x7f0b00d4;
        public static final int load_history_empty_layout=0x7f0b00d6;
        public static final int load_history_empty_txt=0x7f0b00d7;
        public static final int load_listen_empty_layout=0x7f0b0051;
        public static final int load_listen_empty_txt=0x7f0b0052;
        public static final int load_success_layout=0x7f0b00cc;
        public static final int loading_img=0x7f0b00c8;
        public static final int loading_txt=0x7f0b00c9;
        /**
         * login_btn (0x12) closes the login_ run that starts with login_num_prefix at 0x0f. The
         * callout_ ids follow at 0x13 to 0x18, starting with callout_username_text.
         */
        public static final int login_btn=0x7f0b0012;
        public static final int login_num_prefix=0x7f0b000f;
        public static final int login_phone_edit=0x7f0b0010;
        public static final int login_pwd_edit=0x7f0b0011;
        public static final int logined_root=0x7f0b0141;
        public static final int m_background=0x7f0b00d8;
        public static final int main_radiogroup=0x7f0b0055;
        /**
         * The make_ ids repeat a stride-four pattern of layout, ic, title, value: make_reg_ at
         * 0x68 to 0x6b, make_call_ at 0x6c to 0x6f, make_active_ at 0x70 to 0x73. For example,
         * make_call_title is make_reg_title + 4 = 0x6e. This holds only for the current numbers.
         */
        public static final int make_active_ic=0x7f0b0071;
        public static final int make_active_layout=0x7f0b0070;
        public static final int make_active_title=0x7f0b0072;
        public static final int make_active_value=0x7f0b0073;
        public static final int make_call_ic=0x7f0b006d;
        public static final int make_call_layout=0x7f0b006c;
        public static final int make_call_title=0x7f0b006e;
        public static final int make_call_value=0x7f0b006f;
        public static final int make_reg_ic=0x7f0b0069;
        public static final int make_reg_layout=0x7f0b0068;
        public static final int make_reg_title=0x7f0b006a;
        public static final int make_reg_value=0x7f0b006b;
        public static final int manage_app=0x7f0b00e9;
        public static final int manualOnly=0x7f0b0004;
        public static final int maybe=0x7f0b00ee;
        public static final int maybe_list=0x7f0b00ef;
        public static final int me_content_layout=0x7f0b0142;
        public static final int message_content_layout=0x7f0b002d;
        public static final int message_content_time_txt=0x7f0b002e;
        public static final int message_content_title_txt=0x7f0b002f;
        public static final int message_content_value_txt=0x7f0b0030;
        public static final int message_dot_v=0x7f0b002c;
        public static final int message_list_layout=0x7f0b0092;
        public static final int message_list_sv=0x7f0b0091;
        public static final int message_photo_layout=0x7f0b002b;
        public static final int middle_line_1=0x7f0b005f;
        public static final int middle_line_2=0x7f0b0063;
        public static final int mv_content=0x7f0b021c;
        public static final int mv_photo=0x7f0b021b;
        public static final int mv_time=0x7f0b021a;
        public static final int name=0x7f0b010d;
        public static final int name_layout=0x7f0b010b;
        public static final int next_time=0x7f0b00eb;
        /**
         * The notification_ ids span 0x155 to 0x164, with update_notification_progressblock
         * (0x15a) and update_notification_progressbar (0x15b) placed between notification_name and
         * notification_right. A name-based listing therefore hides that these ids are numbered as
         * one block.
         */
        public static final int notification_background=0x7f0b0155;
        public static final int notification_diffsize=0x7f0b0162;
        public static final int notification_fullsize=0x7f0b0161;
        public static final int notification_icon=0x7f0b0157;
        public static final int notification_layout=0x7f0b0156;
        public static final int notification_name=0x7f0b0159;
        public static final int notification_right=0x7f0b015c;
        public static final int notification_right_left=0x7f0b015d;
        public static final int notification_right_top_left=0x7f0b015e;
        public static final int notification_right_under_left=0x7f0b0160;
        public static final int notification_title=0x7f0b0158;
        public static final int notification_update_icon=0x7f0b0163;
        public static final int notification_update_text=0x7f0b0164;
        public static final int notification_version=0x7f0b015f;
        public static final int other_operation=0x7f0b00e8;
        public static final int phone_list_1=0x7f0b0021;
        public static final int phone_list_2=0x7f0b0025;
        public static final int platform_btn1=0x7f0b017e;
        public static final int platform_btn2=0x7f0b017f;
        public static final int platform_btn3=0x7f0b0180;
        public static final int platform_btn4=0x7f0b0181;
        public static final int platform_btn5=0x7f0b0182;
        public static final int product_about_lbtn=0x7f0b009f;
        public static final int product_agreement_lbtn=0x7f0b00a1;
        public static final int product_layout=0x7f0b009e;
        public static final int product_qa_lbtn=0x7f0b00a0;
        public static final int progress_bar_parent=0x7f0b01db;
        public static final int pullDownFromTop=0x7f0b0005;
        public static final int pullFromEnd=0x7f0b0002;
        public static final int pullFromStart=0x7f0b0001;
        public static final int pullUpFromBottom=0x7f0b0006;
        public static final int pull_to_refresh_image=0x7f0b0173;
        public static final int pull_to_refresh_progress=0x7f0b0174;
        public static final int pull_to_refresh_sub_text=0x7f0b0176;
        public static final int pull_to_refresh_text=0x7f0b0175;
        public static final int pull_to_refresh_updated_at=0x7f0b01f3;
        public static final int radio_info_lbtn=0x7f0b014f;
        public static final int radio_number_call=0x7f0b0111;
        public static final int radio_number_layout=0x7f0b0110;
        public static final int radio_number_text=0x7f0b0112;
        /**
         * The four recommend sets advance in strides of six, each as lin, logo, rec_install, pro,
         * status, recommend. Set 1 runs 0xf0 to 0xf5, set 2 0xf6 to 0xfb, set 3 0xfc to 0x101 and
         * set 4 0x102 to 0x107. Example: recommend_lin3 = 0xf0 + 2 × 6 = 0xfc.
         */
        public static final int rec_install1=0x7f0b00f2;
        public static final int rec_install2=0x7f0b00f8;
        public static final int rec_install3=0x7f0b00fe;
        public static final int rec_install4=0x7f0b0104;
        public static final int recommend1=0x7f0b00f5;
        public static final int recommend2=0x7f0b00fb;
        public static final int recommend3=0x7f0b0101;
        public static final int recommend4=0x7f0b0107;
        public static final int recommend_lin1=0x7f0b00f0;
        public static final int recommend_lin2=0x7f0b00f6;
        public static final int recommend_lin3=0x7f0b00fc;
        public static final int recommend_lin4=0x7f0b0102;
        public static final int recommend_logo1=0x7f0b00f1;
        public static final int recommend_logo2=0x7f0b00f7;
        public static final int recommend_logo3=0x7f0b00fd;
        public static final int recommend_logo4=0x7f0b0103;
        public static final int recommend_pro1=0x7f0b00f3;
        public static final int recommend_pro2=0x7f0b00f9;
        public static final int recommend_pro3=0x7f0b00ff;
        public static final int recommend_pro4=0x7f0b0105;
        public static final int reg_code_edit=0x7f0b0099;
        public static final int reg_num_prefix=0x7f0b0094;
        public static final int reg_num_tip=0x7f0b0098;
        public static final int reg_phone_edit=0x7f0b0095;
        public static final int reg_pwd_edit=0x7f0b009a;
        public static final int register_link=0x7f0b0053;
        public static final int register_or_login_btn=0x7f0b0154;
        public static final int root_content_layout=0x7f0b0019;
        public static final int root_layout=0x7f0b00b4;
        public static final int rotate=0x7f0b0007;
        public static final int score_layout=0x7f0b0077;
        public static final int score_reward_layout=0x7f0b0078;
        public static final int score_reward_text=0x7f0b0079;
        public static final int score_reward_value=0x7f0b007a;
        public static final int screen_snapshot_imageview=0x7f0b0177;
        public static final int scrollview=0x7f0b000b;
        public static final int scrshot_previewImg=0x7f0b0178;
        public static final int search_text=0x7f0b01ae;
        public static final int section=0x7f0b01ac;
        public static final int section_toast_layout=0x7f0b00d1;
        public static final int section_toast_text=0x7f0b00d2;
        public static final int sendBtn=0x7f0b0183;
        public static final int settings_autoanswer_on_off=0x7f0b009d;
        public static final int settings_autoanswer_txt=0x7f0b009c;
        public static final int settings_layout=0x7f0b009b;
        public static final int setup_app_name=0x7f0b016d;
        public static final int setup_app_version=0x7f0b016e;
        public static final int setup_icon=0x7f0b0170;
        public static final int setup_layout=0x7f0b016c;
        public static final int setup_message=0x7f0b016f;
        public static final int setup_text=0x7f0b0171;
        public static final int share_app_lbtn=0x7f0b0075;
        public static final int share_hongbao_diditaxi_lbtn=0x7f0b003a;
        public static final int share_hongbao_huafei_lbtn=0x7f0b003b;
        public static final int share_hongbao_zxdg_lbtn=0x7f0b003c;
        public static final int share_more_layout=0x7f0b00a6;
        public static final int share_one_layout=0x7f0b00a9;
        public static final int share_to_qq_lbtn=0x7f0b00ab;
        public static final int share_to_qzone_lbtn=0x7f0b00a8;
        public static final int share_to_sina_lbtn=0x7f0b00a7;
        public static final int share_to_wechat_lbtn=0x7f0b00aa;
        public static final int share_to_wxcircle_lbtn=0x7f0b0093;
        public static final int show_pwd_chk=0x7f0b0045;
        public static final int show_t9_keypad_btn=0x7f0b0131;
        public static final int show_t9_keypad_layout=0x7f0b00bc;
        public static final int single_add_desc_txt=0x7f0b00ae;
        public static final int single_add_img=0x7f0b00ac;
        public static final int single_add_input_edit=0x7f0b00b0;
        public static final int single_add_submit_btn=0x7f0b00af;
        public static final int single_add_title_txt=0x7f0b00ad;
        public static final int slideBar=0x7f0b01b0;
        public static final int sort_key=0x7f0b010a;
        public static final int sort_key_layout=0x7f0b0109;
        public static final int status=0x7f0b0166;
        public static final int status1=0x7f0b00f4;
        public static final int status2=0x7f0b00fa;
        public static final int status3=0x7f0b0100;
        public static final int status4=0x7f0b0106;
        public static final int status_img=0x7f0b0167;
        public static final int status_txt=0x7f0b0168;
        public static final int t9_delete_dial_btn=0x7f0b0134;
        /**
         * The dial keys are numbered t9_dial_num1 to t9_dial_num9 at 0x135 to 0x13d, then
         * t9_dial_star 0x13e, t9_dial_num0 0x13f and t9_dial_well 0x140. In value order, num0
         * therefore comes after star, not before num1. t9_delete_dial_btn sits just below at
         * 0x134.
         */
        public static final int t9_dial_num0=0x7f0b013f;
        public static final int t9_dial_num1=0x7f0b0135;
        public static final int t9_dial_num2=0x7f0b0136;
        public static final int t9_dial_num3=0x7f0b0137;
        public static final int t9_dial_num4=0x7f0b0138;
        public static final int t9_dial_num5=0x7f0b0139;
        public static final int t9_dial_num6=0x7f0b013a;
        public static final int t9_dial_num7=0x7f0b013b;
        public static final int t9_dial_num8=0x7f0b013c;
        public static final int t9_dial_num9=0x7f0b013d;
        public static final int t9_dial_star=0x7f0b013e;
        public static final int t9_dial_well=0x7f0b0140;
        public static final int t9_input_phone_txt=0x7f0b0133;
        public static final int t9_keypad=0x7f0b00be;
        public static final int t9_keypad_layout=0x7f0b00bd;
        public static final int t9_phone_input_layout=0x7f0b0132;
        public static final int t9_root_layout=0x7f0b00bb;
        public static final int talk_contact_rdo=0x7f0b00b7;
        public static final int talk_contact_search_layout=0x7f0b00ca;
        public static final int talk_history_rdo=0x7f0b00b6;
        public static final int talk_pager=0x7f0b00b9;
        public static final int talk_search_list=0x7f0b00ba;
        public static final int textView1=0x7f0b003e;
        public static final int title=0x7f0b00cf;
        public static final int title_layout=0x7f0b00ce;
        public static final int toolbar_layout=0x7f0b0179;
        public static final int top_bar_layout=0x7f0b000c;
        public static final int top_publicity_layout=0x7f0b004d;
        public static final int top_publicity_txt=0x7f0b004e;
        public static final int top_switch_rdogp=0x7f0b00b5;
        public static final int try_get_code_btn=0x7f0b0042;
        /**
         * The umeng_common_ ids take 0x193 to 0x19a, with umeng_common_icon_view lowest and
         * umeng_common_progress_bar highest; their value order differs from the listing.
         */
        public static final int umeng_common_icon_view=0x7f0b0193;
        public static final int umeng_common_notification=0x7f0b0197;
        public static final int umeng_common_notification_controller=0x7f0b0194;
        public static final int umeng_common_rich_notification_cancel=0x7f0b0196;
        public static final int umeng_common_rich_notification_continue=0x7f0b0195;
        public static final int umeng_common_title=0x7f0b0198;
        public static final int umeng_common_progress_bar=0x7f0b019a;
        public static final int umeng_common_progress_text=0x7f0b0199;
        /**
         * The umeng_socialize_ ids spread from umeng_socialize_switcher at 0x185 to
         * umeng_socialize_divider at 0x20d. Unprefixed names such as section (0x1ac), search_text
         * (0x1ae), listView (0x1af), slideBar (0x1b0) and webView (0x1da) are interleaved among
         * them, so the prefix does not mark a contiguous block.
         */
        public static final int umeng_socialize_action_comment_im=0x7f0b019d;
        public static final int umeng_socialize_action_comment_tv=0x7f0b019e;
        public static final int umeng_socialize_action_like_tv=0x7f0b01a2;
        public static final int umeng_socialize_action_pv_im=0x7f0b01aa;
        public static final int umeng_socialize_action_pv_tv=0x7f0b01ab;
        public static final int umeng_socialize_action_share_im=0x7f0b01a5;
        public static final int umeng_socialize_action_share_tv=0x7f0b01a6;
        public static final int umeng_socialize_action_user_center_im=0x7f0b01a8;
        public static final int umeng_socialize_action_user_center_tv=0x7f0b01a9;
        public static final int umeng_socialize_alert_body=0x7f0b01b3;
        public static final int umeng_socialize_alert_button=0x7f0b01b5;
        public static final int umeng_socialize_alert_footer=0x7f0b01b4;
        public static final int umeng_socialize_avatar_imv=0x7f0b018a;
        public static final int umeng_socialize_bind_cancel=0x7f0b01bc;
        public static final int umeng_socialize_bind_douban=0x7f0b01ba;
        public static final int umeng_socialize_bind_no_tip=0x7f0b01bb;
        public static final int umeng_socialize_bind_qzone=0x7f0b01b6;
        public static final int umeng_socialize_bind_renren=0x7f0b01b9;
        public static final int umeng_socialize_bind_sina=0x7f0b01b8;
        public static final int umeng_socialize_bind_tel=0x7f0b01b7;
        public static final int umeng_socialize_comment_avatar=0x7f0b01bf;
        public static final int umeng_socialize_comment_bt=0x7f0b019c;
        public static final int umeng_socialize_comment_item=0x7f0b01bd;
        public static final int umeng_socialize_comment_item_content=0x7f0b01c1;
        public static final int umeng_socialize_comment_item_has_location=0x7f0b01c3;
        public static final int umeng_socialize_comment_item_name=0x7f0b01c0;
        public static final int umeng_socialize_comment_item_profile_gp=0x7f0b01be;
        public static final int umeng_socialize_comment_item_time=0x7f0b01c2;
        public static final int umeng_socialize_comment_list=0x7f0b01cd;
        public static final int umeng_socialize_comment_list_progress=0x7f0b01ce;
        public static final int umeng_socialize_comment_more_root=0x7f0b01c7;
        public static final int umeng_socialize_comment_write=0x7f0b01cc;
        public static final int umeng_socialize_content=0x7f0b01c8;
        public static final int umeng_socialize_divider=0x7f0b020d;
        public static final int umeng_socialize_first_area=0x7f0b01d3;
        public static final int umeng_socialize_first_area_title=0x7f0b01d2;
        public static final int umeng_socialize_follow=0x7f0b01d8;
        public static final int umeng_socialize_follow_check=0x7f0b01d9;
        public static final int umeng_socialize_follow_layout=0x7f0b01ea;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f0b01d6;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0b018c;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0b018e;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0b018d;
        public static final int umeng_socialize_funcation_area=0x7f0b019b;
        public static final int umeng_socialize_ic=0x7f0b0201;
        public static final int umeng_socialize_icon=0x7f0b020a;
        public static final int umeng_socialize_info=0x7f0b01c6;
        public static final int umeng_socialize_like_bt=0x7f0b019f;
        public static final int umeng_socialize_like_bt_progress=0x7f0b01a3;
        public static final int umeng_socialize_like_bt_show=0x7f0b01a0;
        public static final int umeng_socialize_like_icon=0x7f0b01a1;
        public static final int umeng_socialize_line_edit=0x7f0b01cb;
        public static final int umeng_socialize_line_serach=0x7f0b01ad;
        public static final int umeng_socialize_list_fds=0x7f0b0187;
        public static final int umeng_socialize_list_fds_root=0x7f0b0189;
        public static final int umeng_socialize_list_progress=0x7f0b0188;
        public static final int umeng_socialize_list_recently_fds_root=0x7f0b0186;
        public static final int umeng_socialize_load_error=0x7f0b01ff;
        public static final int umeng_socialize_location_ic=0x7f0b01e0;
        public static final int umeng_socialize_location_progressbar=0x7f0b01e1;
        public static final int umeng_socialize_loginAddr=0x7f0b0206;
        public static final int umeng_socialize_loginButton=0x7f0b0205;
        public static final int umeng_socialize_loginNm=0x7f0b0203;
        public static final int umeng_socialize_login_switch=0x7f0b0204;
        public static final int umeng_socialize_map=0x7f0b01c4;
        public static final int umeng_socialize_map_invisable=0x7f0b01c5;
        public static final int umeng_socialize_msg=0x7f0b020b;
        public static final int umeng_socialize_pb=0x7f0b01ca;
        public static final int umeng_socialize_platforms_lv=0x7f0b0191;
        public static final int umeng_socialize_platforms_lv_second=0x7f0b0192;
        public static final int umeng_socialize_post_comment_bottom_area=0x7f0b01dd;
        public static final int umeng_socialize_post_comment_edittext=0x7f0b01e3;
        public static final int umeng_socialize_post_comment_fetch_img=0x7f0b01e4;
        public static final int umeng_socialize_post_comment_location=0x7f0b01de;
        public static final int umeng_socialize_post_comment_previewImg=0x7f0b01df;
        public static final int umeng_socialize_post_comment_titlebar=0x7f0b01dc;
        public static final int umeng_socialize_post_cws_ic=0x7f0b01e5;
        public static final int umeng_socialize_post_cws_selected=0x7f0b01e6;
        public static final int umeng_socialize_post_fetch_image=0x7f0b01f2;
        public static final int umeng_socialize_post_ws_area=0x7f0b01e2;
        public static final int umeng_socialize_progress=0x7f0b01b1;
        public static final int umeng_socialize_second_area=0x7f0b01d5;
        public static final int umeng_socialize_second_area_title=0x7f0b01d4;
        public static final int umeng_socialize_share_area=0x7f0b0207;
        public static final int umeng_socialize_share_at=0x7f0b01ec;
        public static final int umeng_socialize_share_bottom_area=0x7f0b01e9;
        public static final int umeng_socialize_share_bt=0x7f0b01a4;
        public static final int umeng_socialize_share_config_area=0x7f0b0209;
        public static final int umeng_socialize_share_edittext=0x7f0b01f0;
        public static final int umeng_socialize_share_info=0x7f0b0190;
        public static final int umeng_socialize_share_location=0x7f0b01eb;
        public static final int umeng_socialize_share_previewImg=0x7f0b01ed;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f0b01ef;
        public static final int umeng_socialize_share_previewImg_remove=0x7f0b01ee;
        public static final int umeng_socialize_share_root=0x7f0b01e7;
        public static final int umeng_socialize_share_titlebar=0x7f0b01e8;
        public static final int umeng_socialize_share_tv=0x7f0b0208;
        public static final int umeng_socialize_share_word_num=0x7f0b01f1;
        public static final int umeng_socialize_shareboard_image=0x7f0b01f4;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0b01f5;
        public static final int umeng_socialize_spinner_img=0x7f0b01f6;
        public static final int umeng_socialize_spinner_txt=0x7f0b01f7;
        public static final int umeng_socialize_switcher=0x7f0b0185;
        public static final int umeng_socialize_text=0x7f0b01c9;
        public static final int umeng_socialize_text_view=0x7f0b018b;
        public static final int umeng_socialize_tipinfo=0x7f0b01b2;
        public static final int umeng_socialize_title=0x7f0b018f;
        public static final int umeng_socialize_title_bar_leftBt=0x7f0b01f8;
        public static final int umeng_socialize_title_bar_middleTv=0x7f0b01f9;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f0b01fa;
        public static final int umeng_socialize_title_bar_rightBt=0x7f0b01fd;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0b01fe;
        public static final int umeng_socialize_title_middle_left=0x7f0b01fb;
        public static final int umeng_socialize_title_middle_right=0x7f0b01fc;
        public static final int umeng_socialize_title_tv=0x7f0b0202;
        public static final int umeng_socialize_titlebar=0x7f0b01d7;
        public static final int umeng_socialize_toggle=0x7f0b020c;
        public static final int umeng_socialize_ucenter_info=0x7f0b0200;
        public static final int umeng_socialize_user_center_bt=0x7f0b01a7;
        /**
         * The umeng_update_ ids run wifi_indicator 0x20e, id_close 0x20f, content 0x210, id_check
         * 0x211, id_ok 0x212, id_cancel 0x213 and id_ignore 0x214, just below the lb_ ids.
         */
        public static final int umeng_update_content=0x7f0b0210;
        public static final int umeng_update_id_cancel=0x7f0b0213;
        public static final int umeng_update_id_check=0x7f0b0211;
        public static final int umeng_update_id_close=0x7f0b020f;
        public static final int umeng_update_id_ignore=0x7f0b0214;
        public static final int umeng_update_id_ok=0x7f0b0212;
        public static final int umeng_update_wifi_indicator=0x7f0b020e;
        public static final int umeng_xp_ScrollView=0x7f0b01d1;
        public static final int update=0x7f0b00e3;
        public static final int update_msg=0x7f0b00e4;
        public static final int update_msg1=0x7f0b00e5;
        public static final int update_msg2=0x7f0b00e6;
        public static final int update_notification_progressbar=0x7f0b015b;
        public static final int update_notification_progressblock=0x7f0b015a;
        public static final int upload_status=0x7f0b00e2;
        public static final int user_agreement_chk=0x7f0b0096;
        public static final int user_agreement_link=0x7f0b0097;
        public static final int user_location_txt=0x7f0b0121;
        public static final int user_name_txt=0x7f0b0120;
        public static final int user_number_text=0x7f0b011c;
        /**
         * vice_info_lbtn (0x14e) sits among the me-screen ids between charge_make_lbtn (0x14c),
         * advanced_layout (0x14d) and radio_info_lbtn (0x14f). The vice_intro_ ids nearby repeat
         * the make_ layout of layout, ic, title, value in strides of four, in the order easy 0x7b,
         * use 0x7f, safe 0x83, charge 0x87.
         */
        public static final int vice_info_lbtn=0x7f0b014e;
        public static final int vice_intro_charge_ic=0x7f0b0088;
        public static final int vice_intro_charge_layout=0x7f0b0087;
        public static final int vice_intro_charge_title=0x7f0b0089;
        public static final int vice_intro_charge_value=0x7f0b008a;
        public static final int vice_intro_easy_ic=0x7f0b007c;
        public static final int vice_intro_easy_layout=0x7f0b007b;
        public static final int vice_intro_easy_title=0x7f0b007d;
        public static final int vice_intro_easy_value=0x7f0b007e;
        public static final int vice_intro_safe_ic=0x7f0b0084;
        public static final int vice_intro_safe_layout=0x7f0b0083;
        public static final int vice_intro_safe_title=0x7f0b0085;
        public static final int vice_intro_safe_value=0x7f0b0086;
        public static final int vice_intro_use_ic=0x7f0b0080;
        public static final int vice_intro_use_layout=0x7f0b007f;
        public static final int vice_intro_use_title=0x7f0b0081;
        public static final int vice_intro_use_value=0x7f0b0082;
        public static final int vice_reg_btn=0x7f0b008c;
        public static final int vice_reg_layout=0x7f0b008b;
        public static final int vice_setting_learn_more=0x7f0b0090;
        public static final int vice_setting_name_1=0x7f0b008d;
        public static final int vice_setting_on_off_1=0x7f0b008e;
        public static final int vice_setting_phone_1=0x7f0b008f;
        /**
         * webView (0x1da), webView1 (0x38) and webview (0x0a) are three separate constants.
         * Because field names are case-sensitive, webView and webview do not clash, but a
         * reference with the wrong case still compiles and quietly yields the other id.
         */
        public static final int webView=0x7f0b01da;
        public static final int webView1=0x7f0b0038;
        public static final int webview=0x7f0b000a;
        public static final int wifi_download=0x7f0b00ea;
    }
    /**
     * Layout entries span 0x7f030000 to 0x7f030065: one hundred two names whose listing order
     * matches value order, from activity_about at 0x00 to widget_message_view at 0x65. Inserting a
     * name alphabetically would shift every value after it.
     */
    public static final class Layout {
        /**
         * The activity_ layouts take 0x00 to 0x25. The title_activity_ strings reuse the same
         * suffixes but are numbered independently: activity_about is 0x7f030000 while
         * title_activity_about is 0x7f0900f2.
         */
        public static final int activity_about=0x7f030000;
        public static final int activity_authenticator=0x7f030001;
        public static final int activity_call_out=0x7f030002;
        public static final int activity_contact_details=0x7f030003;
        public static final int activity_contact_search=0x7f030004;
        public static final int activity_discover=0x7f030005;
        public static final int activity_discover_song=0x7f030006;
        public static final int activity_events=0x7f030007;
        public static final int activity_events_zxdg=0x7f030008;
        /**
         * activity_forget_step1 to activity_forget_step3 are consecutive at 0x09 to 0x0b, as are
         * activity_reg_step1 to activity_reg_step3 at 0x1c to 0x1e.
         */
        public static final int activity_forget_step1=0x7f030009;
        public static final int activity_forget_step2=0x7f03000a;
        public static final int activity_forget_step3=0x7f03000b;
        public static final int activity_history_details=0x7f03000c;
        public static final int activity_idea=0x7f03000d;
        public static final int activity_listen=0x7f03000e;
        public static final int activity_login=0x7f03000f;
        public static final int activity_main_tab=0x7f030010;
        public static final int activity_me=0x7f030011;
        public static final int activity_me_charge_free=0x7f030012;
        public static final int activity_me_charge_make=0x7f030013;
        public static final int activity_me_radio=0x7f030014;
        public static final int activity_me_score=0x7f030015;
        public static final int activity_me_vice_intro=0x7f030016;
        public static final int activity_me_vice_reg=0x7f030017;
        public static final int activity_me_vice_setting=0x7f030018;
        public static final int activity_message=0x7f030019;
        public static final int activity_question_and_answer=0x7f03001a;
        public static final int activity_red_packet=0x7f03001b;
        public static final int activity_reg_step1=0x7f03001c;
        public static final int activity_reg_step2=0x7f03001d;
        public static final int activity_reg_step3=0x7f03001e;
        public static final int activity_select_contact=0x7f03001f;
        public static final int activity_settings=0x7f030020;
        public static final int activity_share_app=0x7f030021;
        public static final int activity_splash=0x7f030022;
        public static final int activity_start_me=0x7f030023;
        public static final int activity_talk=0x7f030024;
        public static final int activity_user_agreement=0x7f030025;
        /**
         * dlg_alert, dlg_list_alert and dlg_loading take 0x26 to 0x28. dlg_loading shares its name
         * with an Anim and a Drawable entry but has its own number here.
         */
        public static final int dlg_alert=0x7f030026;
        public static final int dlg_list_alert=0x7f030027;
        public static final int dlg_loading=0x7f030028;
        public static final int fragment_talk_contact=0x7f030029;
        public static final int fragment_talk_history=0x7f03002a;
        public static final int increment_popup_dialog=0x7f03002b;
        public static final int item_contact=0x7f03002c;
        public static final int item_contact_details_phone=0x7f03002d;
        public static final int item_dialog_vice=0x7f03002e;
        public static final int item_dlg_command_click=0x7f03002f;
        public static final int item_history_details=0x7f030030;
        public static final int item_history_list=0x7f030031;
        public static final int item_listen_child=0x7f030032;
        public static final int item_listen_group=0x7f030033;
        public static final int item_talk_search=0x7f030034;
        public static final int layout_event_tips=0x7f030035;
        public static final int layout_keypad=0x7f030036;
        public static final int layout_keypad_t9=0x7f030037;
        public static final int layout_me_logined=0x7f030038;
        public static final int layout_me_unlogin=0x7f030039;
        public static final int notification=0x7f03003a;
        public static final int notification_inc=0x7f03003b;
        /**
         * pulltorefresh_pull_to_refresh_header_horizontal (0x3c) comes before
         * pulltorefresh_pull_to_refresh_header_vertical (0x3d), which matches the alphabet since h
         * precedes v.
         */
        public static final int pulltorefresh_pull_to_refresh_header_horizontal=0x7f03003c;
        public static final int pulltorefresh_pull_to_refresh_header_vertical=0x7f03003d;
        /**
         * From shake_umeng_socialize_scrshot_snapshot at 0x3e up to umeng_update_dialog at 0x63,
         * every layout name starts with shake_umeng_ or umeng_; only the two widget_ entries lie
         * above that run.
         */
        public static final int shake_umeng_socialize_scrshot_snapshot=0x7f03003e;
        public static final int shake_umeng_socialize_share_dlg=0x7f03003f;
        public static final int umeng_bak_at_list=0x7f030040;
        public static final int umeng_bak_at_list_item=0x7f030041;
        public static final int umeng_bak_platform_item_simple=0x7f030042;
        public static final int umeng_bak_platform_selector_dialog=0x7f030043;
        public static final int umeng_common_download_notification=0x7f030044;
        public static final int umeng_socialize_actionbar=0x7f030045;
        public static final int umeng_socialize_at_item=0x7f030046;
        public static final int umeng_socialize_at_overlay=0x7f030047;
        public static final int umeng_socialize_at_view=0x7f030048;
        public static final int umeng_socialize_base_alert_dialog=0x7f030049;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f03004a;
        public static final int umeng_socialize_bind_select_dialog=0x7f03004b;
        public static final int umeng_socialize_comment_content=0x7f03004c;
        public static final int umeng_socialize_comment_detail=0x7f03004d;
        public static final int umeng_socialize_comment_detail_nomap=0x7f03004e;
        public static final int umeng_socialize_comment_item=0x7f03004f;
        public static final int umeng_socialize_comment_more=0x7f030050;
        public static final int umeng_socialize_comment_view=0x7f030051;
        public static final int umeng_socialize_composer_header=0x7f030052;
        public static final int umeng_socialize_facebook_login_activity_layout=0x7f030053;
        public static final int umeng_socialize_failed_load_page=0x7f030054;
        public static final int umeng_socialize_full_alert_dialog=0x7f030055;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f030056;
        public static final int umeng_socialize_full_curtain=0x7f030057;
        public static final int umeng_socialize_oauth_dialog=0x7f030058;
        public static final int umeng_socialize_post_comment=0x7f030059;
        public static final int umeng_socialize_post_comment_platform=0x7f03005a;
        public static final int umeng_socialize_post_share=0x7f03005b;
        public static final int umeng_socialize_pull_to_refresh_header=0x7f03005c;
        public static final int umeng_socialize_shareboard_item=0x7f03005d;
        public static final int umeng_socialize_simple_spinner_item=0x7f03005e;
        public static final int umeng_socialize_titile_bar=0x7f03005f;
        public static final int umeng_socialize_titile_bar_comment=0x7f030060;
        public static final int umeng_socialize_ucenter=0x7f030061;
        public static final int umeng_socialize_ucenter_platform_item=0x7f030062;
        public static final int umeng_update_dialog=0x7f030063;
        /**
         * widget_line_button (0x64) and widget_message_view (0x65) are the two highest Layout
         * values, so the next free number in this group is 0x7f030066.
         */
        public static final int widget_line_button=0x7f030064;
        public static final int widget_message_view=0x7f030065;
    }
    /**
     * The raw group holds a single entry, so its only low half is 0x0000. Its upper bits 0x7f06
     * differ from every other group, which keeps its value distinct from Anim, Xml and the rest.
     */
    public static final class Raw {
        /**
         * shake_sound (0x7f060000) shares its low half with the first entry of several other
         * groups, such as Anim.dlg_loading (0x7f040000); only the upper sixteen bits tell them
         * apart.
         */
        public static final int shake_sound=0x7f060000;
    }
    /**
     * Inside Resources, the simple name String refers to this nested class, not java.lang.String.
     * Any code added within Resources that means the library type must write java.lang.String.
     * Entries span 0x7f090000 to 0x7f0901a4, with four hundred twenty-one names.
     */
    public static final class String {
        /**
         * The UM-prefixed names come first because uppercase letters sort before lowercase. By
         * value they occupy 0x197 to 0x1a4 at the top of the range: UMBreak_Network is the lowest
         * at 0x197 and UMUpdateCheck the highest at 0x1a4.
         */
        public static final int UMAppUpdate=0x7f09019f;
        public static final int UMBreak_Network=0x7f090197;
        public static final int UMDialog_InstallAPK=0x7f0901a3;
        public static final int UMGprsCondition=0x7f09019d;
        public static final int UMIgnore=0x7f0901a1;
        public static final int UMNewVersion=0x7f090199;
        public static final int UMNotNow=0x7f0901a0;
        public static final int UMTargetSize=0x7f09019c;
        public static final int UMToast_IsUpdating=0x7f0901a2;
        public static final int UMUpdateCheck=0x7f0901a4;
        public static final int UMUpdateContent=0x7f09019a;
        public static final int UMUpdateNow=0x7f09019e;
        public static final int UMUpdateSize=0x7f09019b;
        public static final int UMUpdateTitle=0x7f090198;
        public static final int about_tip_txt=0x7f0900ec;
        /**
         * The api_code_ strings fill 0x11a to 0x131, twenty-four entries. The digits in their
         * names do not set their values: api_code_9998 is the lowest of the run at 0x11a and
         * api_code_2001 has 0x11d.
         */
        public static final int api_code_2001=0x7f09011d;
        public static final int api_code_2002_2003=0x7f09011e;
        public static final int api_code_2005=0x7f09011f;
        public static final int api_code_2006=0x7f090120;
        public static final int api_code_5001=0x7f090121;
        public static final int api_code_5002=0x7f090122;
        public static final int api_code_5003=0x7f090123;
        public static final int api_code_5004=0x7f090124;
        public static final int api_code_5006=0x7f090125;
        public static final int api_code_5007=0x7f090126;
        public static final int api_code_5008=0x7f090127;
        public static final int api_code_5009=0x7f090128;
        public static final int api_code_6002=0x7f090129;
        public static final int api_code_6003=0x7f09012a;
        public static final int api_code_6004=0x7f09012b;
        public static final int api_code_6005=0x7f09012c;
        public static final int api_code_9998=0x7f09011a;
        public static final int api_code_9999=0x7f09011b;
        public static final int api_code_call_3001=0x7f09012f;
        public static final int api_code_call_3003=0x7f090130;
        public static final int api_code_login_3001=0x7f09012d;
        public static final int api_code_login_3002=0x7f09012e;
        /**
         * api_code_share_success (0x131) is the last of the api_code_ run. The dlg_ strings
         * continue directly after it, starting with dlg_title_tip at 0x132.
         */
        public static final int api_code_share_success=0x7f090131;
        public static final int api_code_xxxx=0x7f09011c;
        public static final int app_idea=0x7f090085;
        public static final int app_name=0x7f090086;
        public static final int app_name_desktop=0x7f090087;
        public static final int bottom_call_free_btn=0x7f0900a3;
        public static final int bottom_call_normal_btn=0x7f0900a4;
        public static final int bottom_listen_hint=0x7f090097;
        public static final int bottom_me_hint=0x7f090099;
        public static final int bottom_talk_hint=0x7f090098;
        /**
         * The c_pull_to_refresh_ labels take 0x75 to 0x77 in the order pull, release, refreshing,
         * not their listing order. The pull_to_refresh_from_bottom_ labels repeat that order at
         * 0x78 to 0x7a.
         */
        public static final int c_pull_to_refresh_pull_label=0x7f090075;
        public static final int c_pull_to_refresh_refreshing_label=0x7f090077;
        public static final int c_pull_to_refresh_release_label=0x7f090076;
        public static final int callout_publicity=0x7f0900a9;
        public static final int callout_tip_1=0x7f0900a7;
        public static final int callout_tip_2=0x7f0900a8;
        public static final int charge_cur_send_text=0x7f0900c9;
        public static final int charge_free_tip_txt=0x7f0900ca;
        public static final int charge_free_title=0x7f0900aa;
        public static final int charge_make_event_tip_txt=0x7f0900d7;
        public static final int charge_make_reward_tip_txt=0x7f0900d6;
        public static final int charge_make_title=0x7f0900ab;
        public static final int charge_surplus_text=0x7f0900c8;
        public static final int charge_used_text=0x7f0900c7;
        public static final int check_update_title=0x7f0900ef;
        /**
         * Twenty-four of the twenty-five com_facebook_ strings fill the bottom of the range, 0x00
         * to 0x17, starting with com_facebook_dialogloginactivity_ok_button. com_facebook_loading
         * stands apart at 0x68, just above umeng_socialize_share at 0x67.
         */
        public static final int com_facebook_choose_friends=0x7f09000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f090000;
        public static final int com_facebook_internet_permission_error_message=0x7f090012;
        public static final int com_facebook_internet_permission_error_title=0x7f090011;
        public static final int com_facebook_loading=0x7f090068;
        public static final int com_facebook_loginview_cancel_action=0x7f090006;
        public static final int com_facebook_loginview_log_in_button=0x7f090002;
        public static final int com_facebook_loginview_log_out_action=0x7f090005;
        public static final int com_facebook_loginview_log_out_button=0x7f090001;
        public static final int com_facebook_loginview_logged_in_as=0x7f090003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f090004;
        public static final int com_facebook_logo_content_description=0x7f090007;
        public static final int com_facebook_nearby=0x7f090010;
        public static final int com_facebook_picker_done_button_text=0x7f09000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f09000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f09000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f09000d;
        public static final int com_facebook_requesterror_password_changed=0x7f090015;
        public static final int com_facebook_requesterror_permissions=0x7f090017;
        public static final int com_facebook_requesterror_reconnect=0x7f090016;
        public static final int com_facebook_requesterror_relogin=0x7f090014;
        public static final int com_facebook_requesterror_web_login=0x7f090013;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f090008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f090009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f09000a;
        public static final int comm_settings_title=0x7f0900ae;
        public static final int contact_details_list_normal_title=0x7f0900a2;
        public static final int contact_details_prefix_nickname=0x7f0900a5;
        public static final int contact_detials_list_free_title=0x7f0900a1;
        public static final int contact_profile_action=0x7f0900ff;
        public static final int contact_size=0x7f09016e;
        public static final int contact_start_calling=0x7f090181;
        public static final int contact_view_profile=0x7f090100;
        public static final int current_version_value=0x7f0900f0;
        public static final int debug_flag=0x7f090088;
        public static final int dial_input_number_hint=0x7f0900fe;
        public static final int discover_message_long_time_txt=0x7f09016a;
        public static final int discover_message_time_txt=0x7f090169;
        public static final int discover_nav_event_title=0x7f090168;
        public static final int discover_nav_idea_title=0x7f090166;
        public static final int discover_nav_song_title=0x7f090167;
        public static final int dlg_api_call_tosys=0x7f090141;
        public static final int dlg_api_call_try=0x7f090142;
        public static final int dlg_api_notlogin=0x7f09013e;
        public static final int dlg_api_notlogin_cancel=0x7f09013f;
        public static final int dlg_api_notlogin_tologin=0x7f090140;
        public static final int dlg_call_continue=0x7f090146;
        public static final int dlg_call_invalid=0x7f090145;
        public static final int dlg_call_self=0x7f090143;
        public static final int dlg_call_timeout=0x7f090144;
        public static final int dlg_cancel=0x7f090134;
        public static final int dlg_load_tip=0x7f090135;
        public static final int dlg_nologin=0x7f090150;
        public static final int dlg_ok=0x7f090133;
        public static final int dlg_reg_ment_nocheck=0x7f090137;
        public static final int dlg_reg_num_invalid=0x7f090136;
        public static final int dlg_reg_or_forget_code_not_receive=0x7f09013b;
        public static final int dlg_reg_or_forget_code_sms=0x7f09013d;
        public static final int dlg_reg_or_forget_code_voice=0x7f09013c;
        public static final int dlg_reg_registered=0x7f090138;
        public static final int dlg_reg_registered_forget=0x7f09013a;
        public static final int dlg_reg_registered_login=0x7f090139;
        public static final int dlg_share_phone_error=0x7f09014d;
        public static final int dlg_share_self=0x7f09014e;
        public static final int dlg_share_send_hongbao=0x7f09014f;
        public static final int dlg_title_tip=0x7f090132;
        public static final int dlg_vice_list_checkbox=0x7f09014b;
        public static final int dlg_vice_list_title=0x7f090147;
        public static final int dlg_vice_major=0x7f090148;
        public static final int dlg_vice_minor=0x7f090149;
        public static final int dlg_vice_poweroff=0x7f09014a;
        public static final int dlg_vice_select_error=0x7f09014c;
        public static final int event_tips_title=0x7f090184;
        public static final int event_tips_value=0x7f090185;
        public static final int exit_login_btn=0x7f0900f1;
        public static final int finish_step=0x7f090090;
        /**
         * Several prefixed groups end in _showword, _no_client, _content and _no_content and take
         * consecutive values in that order. The first such group runs 0x18 to 0x1b, and the next
         * continues at 0x1c to 0x1f. Two groups have no _no_content entry and take three values
         * each, at 0x27 to 0x29 and 0x2a to 0x2c.
         */
        public static final int flickr_content=0x7f09001a;
        public static final int flickr_no_client=0x7f090019;
        public static final int flickr_no_content=0x7f09001b;
        public static final int flickr_showword=0x7f090018;
        public static final int forget_pwd_link=0x7f0900c2;
        public static final int history_location=0x7f090164;
        public static final int history_multi_cancel_btn=0x7f090158;
        public static final int history_multi_check_all_btn=0x7f090159;
        public static final int history_multi_choice_tip_txt=0x7f09015a;
        public static final int history_multi_del_btn=0x7f09015b;
        public static final int history_multi_del_cur_note=0x7f09015c;
        public static final int history_show_time=0x7f090163;
        /**
         * The history_unkown_ strings span 0x15d to 0x162: the plain name has 0x15d and number
         * 0x15e. The four suffixed name variants are numbered 0x15f to 0x162 in the reverse of
         * their listing order.
         */
        public static final int history_unkown_name=0x7f09015d;
        public static final int history_unkown_name_12530=0x7f090162;
        public static final int history_unkown_name_125308=0x7f090161;
        public static final int history_unkown_name_12530800000=0x7f090160;
        public static final int history_unkown_name_125308_prefix_gt11=0x7f09015f;
        public static final int history_unkown_number=0x7f09015e;
        public static final int info_level_suffix_text=0x7f0900b0;
        public static final int info_level_text=0x7f0900af;
        public static final int kakao_content=0x7f09001e;
        public static final int kakao_no_client=0x7f09001d;
        public static final int kakao_no_content=0x7f09001f;
        public static final int kakao_showword=0x7f09001c;
        public static final int l_btn_login=0x7f09008b;
        public static final int l_btn_register=0x7f09008a;
        public static final int line_content=0x7f090025;
        public static final int line_no_client=0x7f090024;
        public static final int line_no_content=0x7f090026;
        public static final int line_showword=0x7f090023;
        public static final int linkedin_content=0x7f090029;
        public static final int linkedin_no_client=0x7f090028;
        public static final int linkedin_showword=0x7f090027;
        public static final int listen_child_call_text=0x7f09009c;
        public static final int listen_top_publicity_link=0x7f090092;
        public static final int listen_top_publicity_tip=0x7f090093;
        public static final int listen_top_publicity_txt=0x7f090091;
        public static final int load_contact_empty_txt=0x7f0900f6;
        public static final int load_history_empty_txt=0x7f0900f5;
        public static final int load_listen_empty_txt=0x7f0900f7;
        public static final int login_btn=0x7f0900c0;
        public static final int make_active_title=0x7f0900d4;
        public static final int make_active_value=0x7f0900d5;
        public static final int make_call_title=0x7f0900d2;
        public static final int make_call_value=0x7f0900d3;
        public static final int make_reg_title=0x7f0900d0;
        public static final int make_reg_value=0x7f0900d1;
        public static final int me_charge_cur_send_txt=0x7f0900fd;
        public static final int me_charge_free_txt=0x7f0900f9;
        public static final int me_charge_surplus_txt=0x7f0900fc;
        public static final int me_charge_used_txt=0x7f0900fb;
        public static final int me_cur_score_txt=0x7f0900fa;
        public static final int me_level_txt=0x7f0900f8;
        public static final int next_step=0x7f09008f;
        /**
         * The play_ strings hold 0x154 to 0x157 in the order no_res, already_first, already_last,
         * loading. The history_multi_ strings follow from 0x158, directly after the update_
         * strings at 0x151 to 0x153.
         */
        public static final int play_already_first=0x7f090155;
        public static final int play_already_last=0x7f090156;
        public static final int play_loading=0x7f090157;
        public static final int play_no_res=0x7f090154;
        public static final int pocket_content=0x7f09002c;
        public static final int pocket_no_client=0x7f09002b;
        public static final int pocket_showword=0x7f09002a;
        public static final int product_about_title=0x7f0900eb;
        public static final int product_agreement_title=0x7f0900ee;
        public static final int product_qa_title=0x7f0900f3;
        /**
         * The plain pull_to_refresh_ labels take 0x2d to 0x30 in the order pull, release,
         * refreshing, tap. This is the same pull, release, refreshing order as the c_ and
         * from_bottom_ label sets, plus tap at the end.
         */
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f090078;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f09007a;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f090079;
        public static final int pull_to_refresh_pull_label=0x7f09002d;
        public static final int pull_to_refresh_refreshing_label=0x7f09002f;
        public static final int pull_to_refresh_release_label=0x7f09002e;
        public static final int pull_to_refresh_tap_label=0x7f090030;
        public static final int radio_info_title=0x7f0900ad;
        public static final int radio_publicity_tip=0x7f0900e9;
        public static final int reg_code_edit_hint=0x7f0900b8;
        public static final int reg_code_input_failed=0x7f0900ba;
        public static final int reg_input_num_tip=0x7f0900b3;
        public static final int reg_input_pwd_tip=0x7f0900bc;
        public static final int reg_num_prefix=0x7f0900b7;
        public static final int reg_num_tip=0x7f0900bb;
        public static final int reg_phone_edit_hint=0x7f0900b6;
        public static final int reg_pwd_edit_hint=0x7f0900bd;
        public static final int register_link=0x7f0900c1;
        public static final int register_or_login_btn=0x7f0900b1;
        public static final int score_current_reward_tip_txt=0x7f0900cd;
        public static final int score_current_use_tip_txt=0x7f0900ce;
        public static final int score_reward_text=0x7f0900cc;
        public static final int settings_autoanswer_txt=0x7f0900ed;
        public static final int share_app_title=0x7f09016c;
        public static final int share_diditaxi_hongbao=0x7f09017e;
        public static final int share_huafei_hongbao=0x7f090183;
        public static final int share_increase_format=0x7f090176;
        public static final int share_to_qq_title=0x7f090172;
        public static final int share_to_qzone_title=0x7f090175;
        public static final int share_to_sina_title=0x7f090173;
        public static final int share_to_wechat_title=0x7f090171;
        public static final int share_to_wxcircle_title=0x7f090174;
        public static final int show_pwd_chk_text=0x7f0900be;
        public static final int show_t9_keypad_txt=0x7f090119;
        public static final int single_add_desc_center=0x7f090179;
        public static final int single_add_desc_end=0x7f09017a;
        public static final int single_add_desc_start=0x7f090178;
        public static final int single_add_input_hint=0x7f09017c;
        public static final int single_add_submit=0x7f09017b;
        public static final int single_add_title=0x7f090177;
        public static final int start_me_tip=0x7f090089;
        /**
         * Each t9_key_dial_ string is directly followed by its t9_key_val_ partner. For n from 1
         * to 9, t9_key_dial_n = 0x7f0900ff + 2n and t9_key_val_n is one more. Example: n = 4 gives
         * 0x7f0900ff + 8 = 0x7f090107, and val_4 is 0x7f090108. Then come dial_0/val_0 at
         * 0x113/0x114, star at 0x115/0x116 and well at 0x117/0x118.
         */
        public static final int t9_key_dial_0=0x7f090113;
        public static final int t9_key_dial_1=0x7f090101;
        public static final int t9_key_dial_2=0x7f090103;
        public static final int t9_key_dial_3=0x7f090105;
        public static final int t9_key_dial_4=0x7f090107;
        public static final int t9_key_dial_5=0x7f090109;
        public static final int t9_key_dial_6=0x7f09010b;
        public static final int t9_key_dial_7=0x7f09010d;
        public static final int t9_key_dial_8=0x7f09010f;
        public static final int t9_key_dial_9=0x7f090111;
        public static final int t9_key_dial_star=0x7f090115;
        public static final int t9_key_dial_well=0x7f090117;
        public static final int t9_key_val_0=0x7f090114;
        public static final int t9_key_val_1=0x7f090102;
        public static final int t9_key_val_2=0x7f090104;
        public static final int t9_key_val_3=0x7f090106;
        public static final int t9_key_val_4=0x7f090108;
        public static final int t9_key_val_5=0x7f09010a;
        public static final int t9_key_val_6=0x7f09010c;
        public static final int t9_key_val_7=0x7f09010e;
        public static final int t9_key_val_8=0x7f090110;
        public static final int t9_key_val_9=0x7f090112;
        public static final int t9_key_val_star=0x7f090116;
        public static final int t9_key_val_well=0x7f090118;
        public static final int talk_contact_rdo=0x7f0900a0;
        public static final int talk_history_rdo=0x7f09009f;
        /**
         * The test_ strings occupy 0x7b to 0x84, in value order number, radio_number, username,
         * redheart_num, date, datetime, time_length, time, location, loading. They sit between the
         * from_bottom pull labels (up to 0x7a) and app_idea at 0x85.
         */
        public static final int test_date=0x7f09007f;
        public static final int test_datetime=0x7f090080;
        public static final int test_loading=0x7f090084;
        public static final int test_location=0x7f090083;
        public static final int test_number=0x7f09007b;
        public static final int test_radio_number=0x7f09007c;
        public static final int test_redheart_num=0x7f09007e;
        public static final int test_time=0x7f090082;
        public static final int test_time_length=0x7f090081;
        public static final int test_username=0x7f09007d;
        /**
         * The title_activity_ strings are not one block. title_activity_reg_step1 to
         * title_activity_reg_step3 are consecutive at 0x8c to 0x8e and the forget steps at 0xc3 to
         * 0xc5, but others are spread from 0x94 up to 0x187.
         */
        public static final int title_activity_about=0x7f0900f2;
        public static final int title_activity_authenticator=0x7f09017f;
        public static final int title_activity_call_out=0x7f0900a6;
        public static final int title_activity_contact_details=0x7f09009e;
        public static final int title_activity_contact_search=0x7f09016d;
        public static final int title_activity_discover=0x7f090165;
        public static final int title_activity_discover_song=0x7f09016b;
        public static final int title_activity_events=0x7f090182;
        public static final int title_activity_events_zxdg=0x7f090187;
        public static final int title_activity_forget_step1=0x7f0900c3;
        public static final int title_activity_forget_step2=0x7f0900c4;
        public static final int title_activity_forget_step3=0x7f0900c5;
        public static final int title_activity_history_details=0x7f09009d;
        public static final int title_activity_idea=0x7f09016f;
        public static final int title_activity_listen=0x7f090094;
        public static final int title_activity_login=0x7f0900bf;
        public static final int title_activity_main_tab=0x7f09009b;
        public static final int title_activity_me=0x7f090096;
        public static final int title_activity_me_charge_free=0x7f0900c6;
        public static final int title_activity_me_charge_make=0x7f0900cf;
        public static final int title_activity_me_radio=0x7f0900e8;
        public static final int title_activity_me_score=0x7f0900cb;
        public static final int title_activity_me_vice_intro=0x7f0900d9;
        public static final int title_activity_me_vice_reg=0x7f0900d8;
        public static final int title_activity_me_vice_setting=0x7f0900da;
        public static final int title_activity_message=0x7f090186;
        public static final int title_activity_question_and_answer=0x7f0900f4;
        public static final int title_activity_red_packet=0x7f09017d;
        public static final int title_activity_reg_step1=0x7f09008c;
        public static final int title_activity_reg_step2=0x7f09008d;
        public static final int title_activity_reg_step3=0x7f09008e;
        public static final int title_activity_select_contact=0x7f090180;
        public static final int title_activity_settings=0x7f0900ea;
        public static final int title_activity_share_app=0x7f090170;
        public static final int title_activity_start_me=0x7f09009a;
        public static final int title_activity_talk=0x7f090095;
        public static final int title_activity_user_agreement=0x7f0900b2;
        public static final int try_get_code=0x7f0900b9;
        public static final int tumblr_content=0x7f09006b;
        public static final int tumblr_no_client=0x7f09006a;
        public static final int tumblr_no_content=0x7f09006c;
        public static final int tumblr_showword=0x7f090069;
        /**
         * The umeng_common_ strings span 0x188 to 0x196, from action_info_exist at the bottom to
         * umeng_common_icon at the top. Directly above them come the UM-prefixed strings starting
         * at 0x197.
         */
        public static final int umeng_common_action_cancel=0x7f09018c;
        public static final int umeng_common_action_continue=0x7f09018b;
        public static final int umeng_common_action_info_exist=0x7f090188;
        public static final int umeng_common_action_pause=0x7f09018a;
        public static final int umeng_common_download_failed=0x7f090192;
        public static final int umeng_common_download_finish=0x7f090193;
        public static final int umeng_common_download_notification_prefix=0x7f09018d;
        public static final int umeng_common_icon=0x7f090196;
        public static final int umeng_common_info_interrupt=0x7f090189;
        public static final int umeng_common_network_break_alert=0x7f090191;
        public static final int umeng_common_patch_finish=0x7f090194;
        public static final int umeng_common_pause_notification_prefix=0x7f09018e;
        public static final int umeng_common_silent_download_finish=0x7f090195;
        public static final int umeng_common_start_download_notification=0x7f09018f;
        public static final int umeng_common_start_patch_notification=0x7f090190;
        public static final int umeng_example_home_btn_plus=0x7f090061;
        /**
         * The umeng_socialize_ strings use values between 0x20 and 0x67. Other prefixed groups at
         * 0x23 to 0x2c, the plain pull_to_refresh_ labels at 0x2d to 0x30 and
         * umeng_example_home_btn_plus at 0x61 are interleaved with them, so the prefix marks no
         * contiguous range.
         */
        public static final int umeng_socialize_back=0x7f090034;
        public static final int umeng_socialize_cancel_btn_str=0x7f090064;
        public static final int umeng_socialize_comment=0x7f090032;
        public static final int umeng_socialize_comment_detail=0x7f090033;
        public static final int umeng_socialize_content_hint=0x7f090063;
        public static final int umeng_socialize_friends=0x7f090036;
        public static final int umeng_socialize_img_des=0x7f090066;
        public static final int umeng_socialize_laiwang_default_content=0x7f090022;
        public static final int umeng_socialize_login=0x7f090041;
        public static final int umeng_socialize_login_qq=0x7f090040;
        public static final int umeng_socialize_msg_hor=0x7f09003c;
        public static final int umeng_socialize_msg_min=0x7f09003b;
        public static final int umeng_socialize_msg_sec=0x7f09003a;
        public static final int umeng_socialize_near_At=0x7f090035;
        public static final int umeng_socialize_network_break_alert=0x7f090031;
        public static final int umeng_socialize_send=0x7f090037;
        public static final int umeng_socialize_send_btn_str=0x7f090065;
        public static final int umeng_socialize_share=0x7f090067;
        public static final int umeng_socialize_share_content=0x7f09003f;
        public static final int umeng_socialize_text_add_custom_platform=0x7f090060;
        public static final int umeng_socialize_text_authorize=0x7f090043;
        public static final int umeng_socialize_text_choose_account=0x7f090042;
        public static final int umeng_socialize_text_comment_hint=0x7f090047;
        public static final int umeng_socialize_text_douban_key=0x7f09005d;
        public static final int umeng_socialize_text_friend_list=0x7f090048;
        public static final int umeng_socialize_text_laiwang_dynamic_key=0x7f090021;
        public static final int umeng_socialize_text_laiwang_key=0x7f090020;
        public static final int umeng_socialize_text_loading_message=0x7f090057;
        public static final int umeng_socialize_text_login_fail=0x7f090046;
        public static final int umeng_socialize_text_qq_key=0x7f09005a;
        public static final int umeng_socialize_text_qq_zone_key=0x7f09005b;
        public static final int umeng_socialize_text_renren_key=0x7f09005c;
        public static final int umeng_socialize_text_sina_key=0x7f090059;
        public static final int umeng_socialize_text_tencent_key=0x7f090058;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f09004a;
        public static final int umeng_socialize_text_tencent_no_install=0x7f09004d;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f09004b;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f09004c;
        public static final int umeng_socialize_text_ucenter=0x7f090045;
        public static final int umeng_socialize_text_unauthorize=0x7f090044;
        public static final int umeng_socialize_text_visitor=0x7f090049;
        public static final int umeng_socialize_text_waitting=0x7f09004e;
        public static final int umeng_socialize_text_waitting_message=0x7f090056;
        public static final int umeng_socialize_text_waitting_qq=0x7f090053;
        public static final int umeng_socialize_text_waitting_qzone=0x7f090054;
        public static final int umeng_socialize_text_waitting_redirect=0x7f090055;
        public static final int umeng_socialize_text_waitting_share=0x7f090062;
        public static final int umeng_socialize_text_waitting_weixin=0x7f09004f;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f090050;
        public static final int umeng_socialize_text_waitting_yixin=0x7f090051;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f090052;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f09005f;
        public static final int umeng_socialize_text_weixin_key=0x7f09005e;
        public static final int umeng_socialize_tip_blacklist=0x7f090038;
        public static final int umeng_socialize_tip_loginfailed=0x7f090039;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f09003d;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f09003e;
        /**
         * update_already, update_none_wifi and update_timeout hold 0x151 to 0x153, just after
         * dlg_nologin at 0x150 and before the play_ strings.
         */
        public static final int update_already=0x7f090151;
        public static final int update_none_wifi=0x7f090152;
        public static final int update_timeout=0x7f090153;
        public static final int user_agreement_chk=0x7f0900b4;
        public static final int user_agreement_link=0x7f0900b5;
        public static final int vice_info_title=0x7f0900ac;
        public static final int vice_intro_charge_title=0x7f0900e2;
        public static final int vice_intro_charge_value=0x7f0900e3;
        public static final int vice_intro_easy_title=0x7f0900dc;
        public static final int vice_intro_easy_value=0x7f0900dd;
        public static final int vice_intro_safe_title=0x7f0900e0;
        public static final int vice_intro_safe_value=0x7f0900e1;
        public static final int vice_intro_use_title=0x7f0900de;
        public static final int vice_intro_use_value=0x7f0900df;
        public static final int vice_nologin_tip=0x7f0900e7;
        public static final int vice_reg_btn=0x7f0900db;
        public static final int vice_setting_learn_more_txt=0x7f0900e4;
        public static final int vice_setting_name_1=0x7f0900e5;
        public static final int vice_setting_tip_txt=0x7f0900e6;
        public static final int whatsapp_content=0x7f09006f;
        public static final int whatsapp_no_client=0x7f09006e;
        public static final int whatsapp_no_content=0x7f090070;
        public static final int whatsapp_showword=0x7f09006d;
        public static final int ynote_content=0x7f090073;
        public static final int ynote_no_client=0x7f090072;
        public static final int ynote_no_content=0x7f090074;
        public static final int ynote_showword=0x7f090071;
    }
    /**
     * Style entries span 0x7f070000 to 0x7f070033: fifty-two names, with each low half from 0x0000
     * to 0x0033 used once. The listing uses character-code order, which is why DialogTheme
     * precedes Dialog_Fullscreen (T sorts before the underscore) and why capitalised names come
     * before activityAnimation.
     */
    public static final class Style {
        public static final int AppBaseTheme=0x7f070013;
        public static final int AppTheme=0x7f070014;
        public static final int DialogTheme=0x7f070017;
        public static final int Dialog_Fullscreen=0x7f070004;
        public static final int Notitle_Fullscreen=0x7f070005;
        /**
         * Theme_UMDefault (0x0f) is numbered one above Theme_UMDialog (0x0e), the reverse of their
         * listing order. Both sit just above the umeng_socialize_ styles at 0x06 to 0x0d.
         */
        public static final int Theme_UMDefault=0x7f07000f;
        public static final int Theme_UMDialog=0x7f07000e;
        /**
         * The animation-related styles are numbered activityNoDefaultAnimation 0x15,
         * activityNoOpenAnimation 0x16, noOpenAnimation 0x18, noAnimation 0x19 and
         * activityAnimation 0x1a. DialogTheme takes 0x17 in the middle of that run.
         */
        public static final int activityAnimation=0x7f07001a;
        public static final int activityNoDefaultAnimation=0x7f070015;
        public static final int activityNoOpenAnimation=0x7f070016;
        public static final int bottom_bar_btn_base=0x7f070025;
        public static final int bottom_bar_btn_normal=0x7f070026;
        public static final int bottom_bar_btn_pressed=0x7f070027;
        public static final int bottom_bar_layout=0x7f070021;
        public static final int common_btn_green=0x7f07001f;
        public static final int contact_sortkey_layout=0x7f070028;
        public static final int contact_sortkey_text=0x7f070029;
        public static final int lan_DialogWindowAnim=0x7f070001;
        /**
         * The launcher_btn_ styles run base 0x1b, green 0x1c, blue 0x1d, red 0x1e, so base is
         * numbered before its colour variants even though the listing puts blue first.
         * common_btn_green follows at 0x1f.
         */
        public static final int launcher_btn_base=0x7f07001b;
        public static final int launcher_btn_blue=0x7f07001d;
        public static final int launcher_btn_green=0x7f07001c;
        public static final int launcher_btn_red=0x7f07001e;
        public static final int lineButton_default_style=0x7f070033;
        public static final int middle_line_level_1_style=0x7f07002b;
        public static final int middle_line_level_2_style=0x7f07002c;
        /**
         * middle_line_style_base (0x2a) is numbered just below middle_line_level_1_style (0x2b)
         * and middle_line_level_2_style (0x2c), which continues the base-first numbering seen in
         * the launcher_btn_ styles.
         */
        public static final int middle_line_style_base=0x7f07002a;
        public static final int noAnimation=0x7f070019;
        public static final int noOpenAnimation=0x7f070018;
        public static final int notitleDialog=0x7f070003;
        public static final int scrshot_dlg_style=0x7f070000;
        public static final int snapshotDialogWindowAnim=0x7f070002;
        public static final int step_layout_btn_back=0x7f070023;
        public static final int step_layout_btn_step_next=0x7f070024;
        public static final int step_layout_title=0x7f070022;
        /**
         * The t9_ styles take t9_horizontal_line 0x2d, t9_vertical_line 0x2e, t9_dial_row 0x2f,
         * t9_dial_key 0x30, t9_dial_key_left 0x31 and t9_dial_key_right 0x32.
         * lineButton_default_style holds the highest Style value, 0x33.
         */
        public static final int t9_dial_key=0x7f070030;
        public static final int t9_dial_key_left=0x7f070031;
        public static final int t9_dial_key_right=0x7f070032;
        public static final int t9_dial_row=0x7f07002f;
        public static final int t9_horizontal_line=0x7f07002d;
        public static final int t9_vertical_line=0x7f07002e;
        public static final int top_bar_layout=0x7f070020;
        /**
         * The umeng_socialize_ styles are split into two runs: 0x06 to 0x0d, covering the action
         * bar items, popup dialogs and shareboard animation, and 0x10 to 0x12 for divider,
         * list_item and edit_padding, with the two Theme_UM styles between them.
         */
        public static final int umeng_socialize_action_bar_item_im=0x7f070007;
        public static final int umeng_socialize_action_bar_item_tv=0x7f070008;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f070006;
        public static final int umeng_socialize_dialog_anim_fade=0x7f07000c;
        public static final int umeng_socialize_dialog_animations=0x7f07000b;
        public static final int umeng_socialize_divider=0x7f070010;
        public static final int umeng_socialize_edit_padding=0x7f070012;
        public static final int umeng_socialize_list_item=0x7f070011;
        public static final int umeng_socialize_popup_dialog=0x7f07000a;
        public static final int umeng_socialize_popup_dialog_anim=0x7f070009;
        public static final int umeng_socialize_shareboard_animation=0x7f07000d;
    }
    /**
     * Holds three attribute arrays plus index constants that name positions in them. An index is
     * meaningful only with its own array: LineButton_text, MaskImage_image and
     * PullToRefresh_ptrRefreshableViewBackground are all 0. Each array holds Attr values in
     * ascending order, and every index constant here has been checked against the Attr value at
     * that position.
     */
    public static final class Styleable {
        /**
         * The LineButton_ indices are listed alphabetically but cover 0 to 14 without a gap,
         * matching the fifteen elements of LineButton. Example: LineButton_hot is 11,
         * LineButton[11] is 0x7f01000b, and that is Attr.hot. Index 15 or above would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int LineButton_hot=11;
        public static final int LineButton_hotHeight=13;
        public static final int LineButton_hotWidth=12;
        public static final int LineButton_image=7;
        public static final int LineButton_imageHeight=9;
        public static final int LineButton_imageWidth=8;
        public static final int LineButton_showHot=14;
        public static final int LineButton_showImage=10;
        public static final int LineButton_showValue=6;
        public static final int LineButton_text=0;
        public static final int LineButton_textColor=1;
        public static final int LineButton_textSize=2;
        public static final int LineButton_value=3;
        public static final int LineButton_valueColor=4;
        public static final int LineButton_valueSize=5;
        /**
         * MaskImage_image is 0 and MaskImage_mask is 1, the only two positions in the two-element
         * MaskImage array. They hold Attr.image (0x7f010007) and Attr.mask (0x7f01000f).
         */
        public static final int MaskImage_image=0;
        public static final int MaskImage_mask=1;
        /**
         * The PullToRefresh_ indices cover 0 to 18 without a gap, one for each of the nineteen
         * array elements. Each index equals the low half of its Attr value minus 0x10. Example:
         * PullToRefresh_ptrDrawableBottom is 18, and Attr.ptrDrawableBottom is 0x7f010022, with
         * 0x22 - 0x10 = 18.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
         * PullToRefresh_ptrMode is 4 because PullToRefresh[4] is 0x7f010014, the value of
         * Attr.ptrMode. Reordering the array without updating this constant would make a lookup by
         * ptrMode read the neighbouring attribute instead.
         */
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        /**
         * Contains Attr.text through Attr.showHot, 0x7f010000 to 0x7f01000e in ascending order, so
         * element i has low half i. Because the array is not a constant variable, its elements are
         * read from this class at run time rather than copied into callers.
         */
        public static final int[] LineButton={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        /**
         * Holds Attr.image at position 0 and Attr.mask at position 1. The values jump from 0x07 to
         * 0x0f, so unlike LineButton, a position here does not equal the low half of its value.
         */
        public static final int[] MaskImage={
            0x7f010007, 0x7f01000f
        };
        /**
         * Contains the nineteen ptr attributes, 0x7f010010 to 0x7f010022, in ascending order, so
         * position n holds low half 0x10 + n. A new ptr attribute would need both a new element
         * here and a new PullToRefresh_ index constant.
         */
        public static final int[] PullToRefresh={
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021, 0x7f010022
        };
    }
    /**
     * The xml group holds three entries at 0x7f050000 to 0x7f050002, listed alphabetically and
     * numbered in the same order. Its upper bits 0x7f05 differ from every other group.
     */
    public static final class Xml {
        /**
         * authenticator has the lowest Xml value, 0x7f050000. contacts and syncadapter follow at
         * 0x01 and 0x02, so the next free number in this group is 0x7f050003.
         */
        public static final int authenticator=0x7f050000;
        public static final int contacts=0x7f050001;
        public static final int syncadapter=0x7f050002;
    }
}

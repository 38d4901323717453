package com.branetia.cartoon.photo.prisma;

public final class R {
	public static final class anim {
		public static final int anim_down_in=0x7f040000;
		public static final int anim_down_out=0x7f040001;
		public static final int fab_press_elevation=0x7f040002;
		public static final int footer_appear=0x7f040003;
		public static final int footer_disappear=0x7f040004;
	}

	public static final class array {
		public static final int colors=0x7f060001;
		public static final int colors_alpha=0x7f060002;
		public static final int material_colors=0x7f060000;
	}

	public static final class attr {
		public static final int fab_colorDisabled=0x7f010003;
		public static final int fab_colorNormal=0x7f010001;
		public static final int fab_colorPressed=0x7f010000;
		public static final int fab_colorRipple=0x7f010002;
		public static final int fab_shadow=0x7f010004;
		public static final int fab_type=0x7f010005;
	}

	public static final class color {
		public static final int apptheme_color=0x7f070001;
		public static final int material_blue_500=0x7f070000;
		public static final int selected=0x7f070002;
	}

	public static final class dimen {

	    // Floating action button related dimensions
	    public static final int fab_elevation_lollipop = 0x7f080004;
	    public static final int fab_press_translation_z = 0x7f080005;
	    public static final int fab_size_large = 0x7f080000;
	    public static final int fab_size_normal = 0x7f080001;
	    public static final int fab_size_mini = 0x7f080002;
	    public static final int fab_shadow_size = 0x7f080003;
		public static final int action_bar_size=0x7f080008;
		public static final int add_height=0x7f080009;
		public static final int add_image_height=0x7f08000b;
		public static final int add_width=0x7f08000a;
		public static final int app_title_size=0x7f080007;
		public static final int padding_home=0x7f080006;
		public static final int txsz_home_subtitle=0x7f08000d;
		public static final int txsz_home_title=0x7f08000c;
		public static final int margin_horizonatal=0x7f08000e;
	}

	public static final class drawable {
		public static final int banner_thumb1=0x7f020000;
		public static final int banner_thumb2=0x7f020001;
		public static final int banner_thumb3=0x7f020002;
		public static final int board=0x7f020003;
		public static final int btn_selector=0x7f020060;
		public static final int card_background=0x7f020004;
		public static final int chalk=0x7f020005;
		public static final int check=0x7f020006;
		public static final int coal=0x7f020007;
		public static final int graphite=0x7f020008;
		public static final int grunge=0x7f020009;
		public static final int h_facebook_icon=0x7f02000a;
		public static final int h_gallery_icon=0x7f02000b;
		public static final int h_our_app_icon=0x7f02000c;
		public static final int h_rate_us_icon=0x7f02000d;
		public static final int h_saved_icon=0x7f02000e;
		public static final int h_share_icon=0x7f02000f;
		public static final int h_video_icon=0x7f020010;
		public static final int home_float_bg=0x7f020011;
		public static final int ic_arrow_back=0x7f020012;
		public static final int ic_b_wplus=0x7f020013;
		public static final int ic_blackboard=0x7f020014;
		public static final int ic_brightness=0x7f020015;
		public static final int ic_cam_mode=0x7f020016;
		public static final int ic_camera=0x7f020017;
		public static final int ic_canvas1=0x7f020018;
		public static final int ic_canvas2=0x7f020019;
		public static final int ic_capture=0x7f02001a;
		public static final int ic_cartoon_plus=0x7f02001b;
		public static final int ic_coal=0x7f02001c;
		public static final int ic_color_pencil=0x7f02001d;
		public static final int ic_contrast=0x7f02001e;
		public static final int ic_crazy=0x7f02001f;
		public static final int ic_delete=0x7f020020;
		public static final int ic_done=0x7f020021;
		public static final int ic_effects=0x7f020022;
		public static final int ic_fab_bg_shadow=0x7f020023;
		public static final int ic_fab_bg_shadow_large=0x7f020024;
		public static final int ic_fab_bg_shadow_mini=0x7f020025;
		public static final int ic_flash_off=0x7f020026;
		public static final int ic_flash_on=0x7f020027;
		public static final int ic_folder=0x7f020028;
		public static final int ic_gallery=0x7f020029;
		public static final int ic_gallery_view=0x7f02002a;
		public static final int ic_grunge1=0x7f02002b;
		public static final int ic_grunge2=0x7f02002c;
		public static final int ic_ink=0x7f02002d;
		public static final int ic_levels=0x7f02002e;
		public static final int ic_lively=0x7f02002f;
		public static final int ic_noir=0x7f020030;
		public static final int ic_notification=0x7f020031;
		public static final int ic_oil=0x7f020032;
		public static final int ic_oldpaper=0x7f020033;
		public static final int ic_paint=0x7f020034;
		public static final int ic_pause_white_24dp=0x7f020035;
		public static final int ic_play_arrow_white_24dp=0x7f020036;
		public static final int ic_play_circle_outline_white_48dp=0x7f020037;
		public static final int ic_pop=0x7f020038;
		public static final int ic_rear_camera=0x7f020039;
		public static final int ic_recordind_start=0x7f02003a;
		public static final int ic_recordind_stop=0x7f02003b;
		public static final int ic_retake=0x7f02003c;
		public static final int ic_saturation=0x7f02003d;
		public static final int ic_save=0x7f02003e;
		public static final int ic_share=0x7f02003f;
		public static final int ic_sketch2=0x7f020040;
		public static final int ic_sketch3=0x7f020041;
		public static final int ic_sketch4=0x7f020042;
		public static final int ic_video_mode=0x7f020043;
		public static final int ic_volume_off_white_24dp=0x7f020044;
		public static final int ic_volume_up_white_24dp=0x7f020045;
		public static final int ic_watercolor=0x7f020046;
		public static final int ic_whatsapp=0x7f020047;
		public static final int icon=0x7f020048;
		public static final int image_effects_intensity=0x7f020049;
		public static final int image_empty=0x7f02004a;
		public static final int ink=0x7f02004b;
		public static final int nofilter=0x7f02004c;
		public static final int paint1=0x7f02004d;
		public static final int paint2=0x7f02004e;
		public static final int paper=0x7f02004f;
		public static final int pencil=0x7f020050;
		public static final int search_bg=0x7f020051;
		public static final int search_bg_transparent=0x7f020052;
		public static final int seek_control_disabled=0x7f020053;
		public static final int seek_control_focused=0x7f020054;
		public static final int seek_control_normal=0x7f020055;
		public static final int seek_control_pressed=0x7f020056;
		public static final int seek_control_selector=0x7f020057;
		public static final int seek_primary=0x7f020058;
		public static final int seek_progress_horizontal=0x7f020059;
		public static final int seek_secondary=0x7f02005a;
		public static final int seek_track=0x7f02005b;
		public static final int selector_card=0x7f02005c;
		public static final int selector_card_compat=0x7f02005d;
		public static final int sketch1=0x7f02005e;
		public static final int water=0x7f02005f;
		
	}

	public static final class id {
		public static final int ads=0x7f0c0013;
		public static final int app_image=0x7f0c0023;
		public static final int app_name=0x7f0c0024;
		public static final int back=0x7f0c0006;
		public static final int bottom_icons=0x7f0c000a;
		public static final int capture=0x7f0c000c;
		public static final int effectName=0x7f0c0027;
		public static final int effect_la=0x7f0c000f;
		public static final int effects_menu=0x7f0c0011;
		public static final int emptyView=0x7f0c001b;
		public static final int extra_icons=0x7f0c001f;
		public static final int fab=0x7f0c0014;
		public static final int filter=0x7f0c000d;
		public static final int flash=0x7f0c0009;
		public static final int gallery=0x7f0c0018;
		public static final int gd_saved=0x7f0c001a;
		public static final int hlist_1=0x7f0c0016;
		public static final int icon=0x7f0c002a;
		public static final int image=0x7f0c0017;
		public static final int imgSelect=0x7f0c002c;
		public static final int imgZoomView=0x7f0c002e;
		public static final int large=0x7f0c0000;
		public static final int lin_ads=0x7f0c0015;
		public static final int lineLayout=0x7f0c0029;
		public static final int menuImage=0x7f0c0026;
		public static final int menu_delete=0x7f0c002f;
		public static final int menu_icons=0x7f0c0005;
		public static final int menu_share=0x7f0c0031;
		public static final int menu_whatsapp=0x7f0c0030;
		public static final int mini=0x7f0c0001;
		public static final int mute=0x7f0c001e;
		public static final int normal=0x7f0c0002;
		public static final int pager=0x7f0c0022;
		public static final int pause=0x7f0c001d;
		public static final int play=0x7f0c001c;
		public static final int preview=0x7f0c0003;
		public static final int save=0x7f0c0019;
		public static final int scroll_menu=0x7f0c0010;
		public static final int seekbar=0x7f0c002b;
		public static final int selected=0x7f0c0028;
		public static final int share=0x7f0c0007;
		public static final int single_item_id=0x7f0c0025;
		public static final int switch_cam=0x7f0c000b;
		public static final int tvTimer=0x7f0c0004;
		public static final int tvTimerDuration=0x7f0c0021;
		public static final int turn=0x7f0c0008;
		public static final int video=0x7f0c0020;
		public static final int viewSwicher=0x7f0c002d;
		public static final int viewit=0x7f0c000e;
		public static final int viewsettings=0x7f0c0012;
	}

	public static final class layout {
		public static final int activity_camera=0x7f030000;
		public static final int activity_home=0x7f030001;
		public static final int activity_image=0x7f030002;
		public static final int activity_saved=0x7f030003;
		public static final int activity_video=0x7f030004;
		public static final int activity_view=0x7f030005;
		public static final int layout_app=0x7f030006;
		public static final int layout_filter=0x7f030007;
		public static final int layout_settingsbar=0x7f030008;
		public static final int row_grid_image=0x7f030009;
		public static final int row_image=0x7f03000a;
		
	}

	public static final class menu {
		public static final int menu_saved=0x7f0b0000;
	}

	public static final class raw {
		public static final int open=0x7f050000;
		public static final int shutter=0x7f050001;
		public static final int success=0x7f050002;
	}

	public static final class string {
		public static final int app_name=0x7f090000;
		public static final int app_version=0x7f090002;
		public static final int app_version_name=0x7f090001;
		public static final int home_free=0x7f09000a;
		public static final int home_free_desc=0x7f09000b;
		public static final int home_gallery=0x7f090004;
		public static final int home_gallery_desc=0x7f090005;
		public static final int home_ps=0x7f090010;
		public static final int home_rate=0x7f09000c;
		public static final int home_rate_desc=0x7f09000d;
		public static final int home_saved=0x7f090006;
		public static final int home_saved_desc=0x7f090007;
		public static final int home_share=0x7f09000e;
		public static final int home_share_desc=0x7f09000f;
		public static final int home_video=0x7f090008;
		public static final int home_video_desc=0x7f090009;
		public static final int like_fb=0x7f090003;
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f0a0000;
		public static final int AppTheme=0x7f0a0001;
		public static final int AppThemeHome=0x7f0a0003;
		public static final int SavedBaseTheme=0x7f0a0002;
		public static final int SavedTheme=0x7f0a0004;
		public static final int SeekBarAppTheme=0x7f0a0005;
		public static final int default_selector=0x7f0a0006;
		
	}

	public static final class styleable {
		public static final int[] FloatingActionButton={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };
		public static final int FloatingActionButton_fab_colorDisabled=3;
		public static final int FloatingActionButton_fab_colorNormal=1;
		public static final int FloatingActionButton_fab_colorPressed=0;
		public static final int FloatingActionButton_fab_colorRipple=2;
		public static final int FloatingActionButton_fab_shadow=4;
		public static final int FloatingActionButton_fab_type=5;
		
	}
}

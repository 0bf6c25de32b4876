package com.github.cyvirel.base;

public final class R {
  public static final class attr {
    private attr() {}

    public static int hideAfterClick = 2130969203;

    public static int iconMaxHeight = 2130969223;

    public static int iconPosition = 2130969225;

    public static int isShimmering = 2130969261;

    public static int maxClickCount = 2130969622;

    public static int recycleIcon = 2130969806;

    public static int shimmerAngle = 2130969872;

    public static int shimmerColor = 2130969873;

    public static int shimmerDuration = 2130969874;

    public static int shimmerWidthRatio = 2130969875;

    public static int showRecycleIcon = 2130969891;

    public static int textEndMargin = 2130970099;

    public static int textStartMargin = 2130970116;
  }

  public static final class color {
    private color() {}

    public static int check_update_color = 2131099765;

    public static int check_update_shimmer_color = 2131099766;

    public static int default_dialog_bg_blur = 2131099778;

    public static int default_dialog_bg_color = 2131099779;
  }

  public static final class drawable {
    private drawable() {}

    public static int adh_rate_star_active = 2131230853;

    public static int adh_rate_star_passive = 2131230854;

    public static int base_close = 2131230942;

    public static int bg_check_updates = 2131230950;

    public static int check_green = 2131231042;

    public static int common_dialog_bg = 2131231048;

    public static int ic_back = 2131231259;

    public static int ic_recycle = 2131231322;
  }

  public static final class id {
    private id() {}

    public static int app_icon = 2131361914;

    public static int app_name = 2131361915;

    public static int background = 2131361961;

    public static int background_image = 2131361962;

    public static int banner_container = 2131361964;

    public static int bottom_layout_container = 2131361987;

    public static int button = 2131362016;

    public static int button_continue = 2131362025;

    public static int button_update = 2131362035;

    public static int check_update_constraint_layout = 2131362051;

    public static int check_update_container = 2131362052;

    public static int check_update_icon_left = 2131362053;

    public static int check_update_icon_right = 2131362054;

    public static int check_update_text = 2131362055;

    public static int clickOverlay = 2131362061;

    public static int close = 2131362065;

    public static int close_button = 2131362066;

    public static int common_main_home_slot = 2131362070;

    public static int common_main_onboarding_slot = 2131362071;

    public static int common_main_root = 2131362072;

    public static int common_main_splash_slot = 2131362073;

    public static int contents = 2131362086;

    public static int default_back_button = 2131362117;

    public static int description_text = 2131362122;

    public static int description_text_1 = 2131362123;

    public static int description_text_2 = 2131362124;

    public static int description_text_3 = 2131362125;

    public static int dialogContainer = 2131362149;

    public static int dialog_bg_back = 2131362150;

    public static int dialog_bg_fore = 2131362151;

    public static int dialog_button_bottom = 2131362153;

    public static int dialog_button_left = 2131362154;

    public static int dialog_button_right = 2131362155;

    public static int dialog_container = 2131362156;

    public static int dialog_content1 = 2131362157;

    public static int dialog_content2 = 2131362158;

    public static int dialog_content3 = 2131362159;

    public static int dialog_title = 2131362160;

    public static int downloadProgressBar = 2131362182;

    public static int feature_list_container = 2131362276;

    public static int header_layout = 2131362318;

    public static int ivFeature1Icon = 2131362472;

    public static int ivFeature2Icon = 2131362473;

    public static int ivFeature3Icon = 2131362474;

    public static int ivStep4Image = 2131362478;

    public static int left = 2131362495;

    public static int loading = 2131362516;

    public static int loadingProgressBar = 2131362517;

    public static int loading_text = 2131362519;

    public static int lottie = 2131362525;

    public static int lottieStep1 = 2131362526;

    public static int lottieStep3 = 2131362527;

    public static int lottieStep4 = 2131362528;

    public static int native_container = 2131362632;

    public static int no_premium_description_text = 2131362670;

    public static int no_premium_dialog = 2131362671;

    public static int pager = 2131362727;

    public static int premium_dialog = 2131362757;

    public static int right = 2131362792;

    public static int root = 2131362796;

    public static int root_layout = 2131362798;

    public static int shimmer_overlay = 2131362864;

    public static int step_1 = 2131362925;

    public static int step_2 = 2131362926;

    public static int step_3 = 2131362927;

    public static int step_4 = 2131362928;

    public static int step_desc_1 = 2131362929;

    public static int step_desc_1_container = 2131362930;

    public static int step_desc_2 = 2131362931;

    public static int step_desc_2_container = 2131362932;

    public static int step_desc_3 = 2131362933;

    public static int step_desc_3_container = 2131362934;

    public static int step_status_check_1 = 2131362935;

    public static int step_status_check_2 = 2131362936;

    public static int step_status_check_3 = 2131362937;

    public static int step_status_container_1 = 2131362938;

    public static int step_status_container_2 = 2131362939;

    public static int step_status_container_3 = 2131362940;

    public static int step_status_progress_1 = 2131362941;

    public static int step_status_progress_2 = 2131362942;

    public static int step_status_progress_3 = 2131362943;

    public static int subs_info = 2131362948;

    public static int text = 2131362983;

    public static int text2 = 2131362984;

    public static int textSubtitle = 2131362990;

    public static int textTitle = 2131362991;

    public static int top_onboarding_container = 2131363037;

    public static int tvAppUpToDateTitle = 2131363074;

    public static int tvDownloadingInfo = 2131363087;

    public static int tvFeature1Title = 2131363090;

    public static int tvFeature1Value = 2131363091;

    public static int tvFeature2Title = 2131363092;

    public static int tvFeature2Value = 2131363093;

    public static int tvFeature3Title = 2131363094;

    public static int tvFeature3Value = 2131363095;

    public static int tvTitle = 2131363123;

    public static int tvUpdateDescription = 2131363125;

    public static int tvUpdateTitle = 2131363126;

    public static int tvUpdatingTitle = 2131363127;
  }

  public static final class layout {
    private layout() {}

    public static int activity_common_main = 2131558428;

    public static int activity_exit_waiting = 2131558429;

    public static int common_onboarding = 2131558458;

    public static int common_subscription_tracking_dialog = 2131558459;

    public static int dialog_check_update = 2131558478;

    public static int top_onboarding_container = 2131558702;

    public static int view_check_update = 2131558710;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CheckUpdateView;

    public static int CheckUpdateView_android_background = 3;

    public static int CheckUpdateView_android_fontFamily = 7;

    public static int CheckUpdateView_android_maxLines = 5;

    public static int CheckUpdateView_android_minLines = 6;

    public static int CheckUpdateView_android_text = 4;

    public static int CheckUpdateView_android_textColor = 2;

    public static int CheckUpdateView_android_textSize = 0;

    public static int CheckUpdateView_android_textStyle = 1;

    public static int CheckUpdateView_hideAfterClick = 8;

    public static int CheckUpdateView_iconMaxHeight = 9;

    public static int CheckUpdateView_iconPosition = 10;

    public static int CheckUpdateView_isShimmering = 11;

    public static int CheckUpdateView_maxClickCount = 12;

    public static int CheckUpdateView_recycleIcon = 13;

    public static int CheckUpdateView_shimmerAngle = 14;

    public static int CheckUpdateView_shimmerColor = 15;

    public static int CheckUpdateView_shimmerDuration = 16;

    public static int CheckUpdateView_shimmerWidthRatio = 17;

    public static int CheckUpdateView_showRecycleIcon = 18;

    public static int CheckUpdateView_textEndMargin = 19;

    public static int CheckUpdateView_textStartMargin = 20;

    static {
      CheckUpdateView = new int[] { 16842901, 16842903, 16842904, 16842964, 16843087, 16843091, 16843094, 16843692, 2130969203, 2130969223, 2130969225, 2130969261, 2130969622, 2130969806, 2130969872, 2130969873, 2130969874, 2130969875, 2130969891, 2130970099, 2130970116 };
    }
  }
}

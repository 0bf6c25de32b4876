package com.github.cyvirel.ads;

public final class R {
  private R() {}

  public static final class attr {
    public static int checkVisibilityAfterInters = 2130968800;

    public static int nativeAdType = 2130969694;

    public static int nativeZoneId = 2130969695;

    private attr() {}
  }

  public static final class drawable {
    public static int adchoices = 2131230850;

    public static int avatar_1 = 2131230936;

    public static int button_download_rect = 2131231032;

    public static int button_download_rounded = 2131231033;

    public static int native_bg_with_border = 2131231485;

    private drawable() {}
  }

  public static final class id {
    public static int ad = 2131361867;

    public static int ad_app_icon = 2131361868;

    public static int ad_body = 2131361870;

    public static int ad_call_to_action = 2131361871;

    public static int ad_headline = 2131361874;

    public static int ad_image = 2131361875;

    public static int ad_privacy_icon = 2131361878;

    public static int mItem = 2131362532;

    public static int main_layout = 2131362535;

    public static int native_120 = 2131362627;

    public static int native_180 = 2131362628;

    public static int native_banner = 2131362630;

    public static int native_root = 2131362636;

    public static int progressBar = 2131362763;

    public static int rootLayout = 2131362797;

    public static int textView2 = 2131362995;

    private id() {}
  }
  public static final class layout {
    public static int dialog_redirect = 2131558485;

    public static int native_banner = 2131558667;

    public static int native_common = 2131558668;

    public static int native_large = 2131558669;

    public static int native_xl = 2131558670;

    private layout() {}
  }
  public static final class style {
    public static int AdIcon = 2132082688;

    public static int AppIcon = 2132082702;

    public static int Body = 2132082981;

    public static int Button = 2132082982;

    public static int CreamText = 2132082986;

    public static int Headline = 2132083024;

    private style() {}
  }
  public static final class styleable {
    public static int[] NativeAdContainerView = {2130968800, 2130969694, 2130969695};

    public static int NativeAdContainerView_checkVisibilityAfterInters = 0;

    public static int NativeAdContainerView_nativeAdType = 1;

    public static int NativeAdContainerView_nativeZoneId = 2;

    private styleable() {}
  }
}

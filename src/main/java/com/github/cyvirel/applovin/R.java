package com.github.cyvirel.applovin;

public final class R {
  public static final class drawable {
    private drawable() {}

    public static int native_box = 2131231486;
  }

  public static final class id {
    private id() {}

    public static int ad_app_icon = 2131361868;

    public static int ad_attribution = 2131361869;

    public static int ad_body = 2131361870;

    public static int ad_call_to_action = 2131361871;

    public static int ad_headline = 2131361874;

    public static int ad_image = 2131361875;

    public static int ad_linearLayout = 2131361876;

    public static int ad_privacy_icon = 2131361878;

    public static int topPart = 2131363034;
  }

  public static final class layout {
    private layout() {}

    public static int applovin_native_120 = 2131558441;

    public static int applovin_native_180 = 2131558442;

    public static int applovin_native_banner = 2131558444;
  }

  public static final class style {
    private style() {}

    public static int AdmostAppThemeFullScreen = 2132082689;
  }
}

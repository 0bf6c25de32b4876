package com.bridatro.maps.gpslocation.apps;

public final class R {

    public static final class anim {

        private anim() {
        }

        public static int bounce = 2130771984;

        public static int fade_in = 2130772001;

        public static int pulse_animation = 2130772027;

        public static int pulse_ring_animation = 2130772028;

        public static int scale_up = 2130772031;

        public static int slide_in_bottom = 2130772032;

        public static int slide_in_left = 2130772033;

        public static int slide_in_right = 2130772034;
    }

    public static final class attr {

        private attr() {
        }

        public static int background = 2130968672;

        public static int enableRotate = 2130969063;

        public static int enableTilt = 2130969064;

        public static int icon = 2130969220;

        public static int initialZoomLevel = 2130969254;

        public static int optimizedMapType = 2130969718;

        public static int paddingType = 2130969730;

        public static int pmdv_dotRadius = 2130969758;

        public static int pmdv_dotStyle = 2130969759;

        public static int pmdv_maxPulseRadius = 2130969760;

        public static int pmdv_pulseCount = 2130969761;

        public static int pmdv_pulseDuration = 2130969762;

        public static int pmdv_pulseEnabled = 2130969763;

        public static int showCompass = 2130969885;

        public static int text = 2130970053;

        public static int textOrientation = 2130970111;

        public static int title = 2130970155;

        public static int unit = 2130970239;
    }

    public static final class color {

        private color() {
        }

        public static int app_color_ai_assistant_bg = 2131099684;
        public static int app_color_background = 2131099685;
        public static int app_color_background_secondary = 2131099686;
        public static int app_color_background_splash = 2131099687;
        public static int app_color_black = 2131099688;
        public static int app_color_blue = 2131099689;
        public static int app_color_card_knowledge = 2131099690;
        public static int app_color_green = 2131099691;
        public static int app_color_home_status = 2131099692;
        public static int app_color_onb_nav_next = 2131099693;
        public static int app_color_primary = 2131099694;
        public static int app_color_primary_light = 2131099695;
        public static int app_color_primary_variant = 2131099696;
        public static int app_color_progressbar_splash = 2131099697;
        public static int app_color_red = 2131099698;
        public static int app_color_secondary = 2131099699;
        public static int app_color_secondary_variant = 2131099700;
        public static int app_color_white = 2131099701;
        public static int app_color_white_80 = 2131099702;
        public static int app_text_color = 2131099703;
        public static int app_text_color_variant = 2131099704;
        public static int app_text_color_variant_2 = 2131099705;
        public static int app_text_color_variant_light = 2131099706;

        public static int background = 2131099728;

        public static int bgItem1 = 2131099735;
        public static int black = 2131099736;

        public static int ic_app_bg = 2131099863;

        public static int paywall_shimmer_color_1_1 = 2131100530;
        public static int paywall_shimmer_color_1_2 = 2131100531;

        public static int shimmer_color_1_1 = 2131100565;
        public static int shimmer_color_1_2 = 2131100566;
        public static int shimmer_color_2 = 2131100567;
        public static int shimmer_color_2_1 = 2131100568;
        public static int shimmer_color_2_2 = 2131100569;
        public static int splash_progress_indicator = 2131100570;
        public static int splash_progress_track = 2131100571;
        public static int switch_color = 2131100572;
        public static int switch_gray = 2131100573;
        public static int text1 = 2131100580;
        public static int text1_10 = 2131100581;
        public static int warning = 2131100626;
        public static int white = 2131100627;
        public static int white15 = 2131100628;
        public static int white20 = 2131100629;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ai_add_camera = 2131230861;
        public static int ai_add_clear = 2131230862;
        public static int ai_add_photo = 2131230863;
        public static int ai_add_report = 2131230864;
        public static int ai_assistant_consultation_add = 2131230865;
        public static int ai_assistant_consultation_chat_avatar = 2131230866;
        public static int ai_assistant_consultation_chat_menu = 2131230867;
        public static int ai_assistant_consultation_chat_user = 2131230868;
        public static int ai_assistant_consultation_image = 2131230869;
        public static int ai_assistant_consultation_send = 2131230870;
        public static int ai_assistant_edittext_bg = 2131230871;
        public static int ai_assistant_photo_bg = 2131230872;
        public static int ai_assistant_report_bg = 2131230873;
        public static int ai_assistant_smart_help = 2131230874;
        public static int airports = 2131230875;

        public static int analysis_close = 2131230878;
        public static int analysis_icon_1 = 2131230879;
        public static int analysis_icon_2 = 2131230880;
        public static int analysis_icon_3 = 2131230881;
        public static int analysis_icon_4 = 2131230882;
        public static int analysis_icon_5 = 2131230883;

        public static int arrow_left = 2131230933;
        public static int arrow_right = 2131230934;
        public static int atms = 2131230935;

        public static int background = 2131230939;
        public static int badge_check = 2131230940;
        public static int badge_youre_here = 2131230941;
        public static int bbr_ic_close_popup = 2131230943;
        public static int bbr_img_home_gift_dialog = 2131230944;
        public static int bg_alpha = 2131230945;
        public static int bg_alpha_2 = 2131230946;
        public static int bg_alpha_green = 2131230947;
        public static int bg_alpha_orange = 2131230948;
        public static int bg_bottom_icon = 2131230949;

        public static int bg_circle_transparent = 2131230951;
        public static int bg_distance_popup = 2131230952;
        public static int bg_escape_tale_item = 2131230953;
        public static int bg_gift_success = 2131230954;
        public static int bg_home_ai_button = 2131230955;
        public static int bg_home_button_1 = 2131230956;
        public static int bg_home_button_2_1 = 2131230957;
        public static int bg_home_button_pre_1 = 2131230958;
        public static int bg_home_button_pre_2 = 2131230959;
        public static int bg_home_button_pre_3 = 2131230960;
        public static int bg_home_button_pre_4 = 2131230961;
        public static int bg_home_button_pre_5 = 2131230962;
        public static int bg_home_exit_button = 2131230963;
        public static int bg_home_fullscreen = 2131230964;
        public static int bg_home_item = 2131230965;
        public static int bg_home_map = 2131230966;
        public static int bg_home_map_nearest = 2131230967;
        public static int bg_home_map_top = 2131230968;
        public static int bg_home_menu = 2131230969;
        public static int bg_hud_title = 2131230970;
        public static int bg_item_traffic_fine_language = 2131230971;

        public static int bg_map_button = 2131230973;
        public static int bg_map_speed = 2131230974;
        public static int bg_map_speed_limit = 2131230975;
        public static int bg_ong_budget = 2131230976;
        public static int bg_popup = 2131230977;
        public static int bg_pre_welcome = 2131230978;
        public static int bg_premium_before_dialog = 2131230979;
        public static int bg_premium_shortcut_item = 2131230980;
        public static int bg_splash = 2131230981;
        public static int bg_tale_detail = 2131230982;
        public static int bg_tale_go_to_pre = 2131230983;
        public static int bg_toolbar = 2131230984;
        public static int bg_traffic_fine_language = 2131230985;
        public static int bg_video_conteiner = 2131230986;
        public static int bg_watch_rewarded = 2131230987;

        public static int btn_bf_budge = 2131230994;
        public static int btn_bf_inner_card = 2131230995;
        public static int btn_bf_inner_image = 2131230996;
        public static int btn_bf_paywall = 2131230997;

        public static int btn_copy = 2131231002;
        public static int btn_del = 2131231003;
        public static int btn_fast_dev = 2131231004;
        public static int btn_location = 2131231005;
        public static int btn_map_mode = 2131231006;
        public static int btn_orange_small = 2131231007;
        public static int btn_pre_welcome = 2131231008;
        public static int btn_premium_before_continue = 2131231009;
        public static int btn_premium_before_ok = 2131231010;

        public static int btn_see = 2131231015;
        public static int btn_settings = 2131231016;
        public static int btn_tale_go_to_pre = 2131231017;
        public static int btn_tile_send = 2131231018;
        public static int btn_upgrade = 2131231019;
        public static int btn_video_all_active = 2131231020;
        public static int btn_video_all_inactive = 2131231021;
        public static int btn_video_driveing_active = 2131231022;
        public static int btn_video_driveing_inactive = 2131231023;
        public static int btn_video_interesting_active = 2131231024;
        public static int btn_video_interesting_inactive = 2131231025;
        public static int btn_video_lesson_active = 2131231026;
        public static int btn_video_lesson_inactive = 2131231027;
        public static int btn_weekly_discovery = 2131231028;
        public static int btn_yes = 2131231029;
        public static int bus_station = 2131231030;
        public static int button = 2131231031;

        public static int button_share_bg = 2131231034;
        public static int cafes = 2131231035;
        public static int car_service = 2131231036;
        public static int car_wash = 2131231037;
        public static int card_headup = 2131231038;
        public static int card_location_finder = 2131231039;
        public static int card_radar = 2131231040;
        public static int charging_station = 2131231041;

        public static int check_update_icon = 2131231043;
        public static int check_update_icon_2 = 2131231044;
        public static int check_update_icon_3 = 2131231045;
        public static int check_update_icon_bg = 2131231046;
        public static int coffe_price = 2131231047;

        public static int container_bg_dialog = 2131231068;
        public static int container_bg_warning = 2131231069;

        public static int dialog_bg = 2131231075;
        public static int dialog_no = 2131231076;
        public static int dialog_premium_ai_image = 2131231077;
        public static int dialog_premium_location_finder_image = 2131231078;
        public static int dialog_premium_radar_fine_image = 2131231079;
        public static int dialog_premium_radar_image = 2131231080;
        public static int dialog_premium_traffic_guide_image = 2131231081;
        public static int dialog_yes = 2131231082;
        public static int discount_price_line = 2131231083;

        public static int en_capital = 2131231085;
        public static int en_currency = 2131231086;
        public static int en_languages = 2131231087;
        public static int en_location = 2131231088;
        public static int en_population = 2131231089;
        public static int en_telephone = 2131231090;
        public static int en_time_zone = 2131231091;
        public static int exit_image = 2131231092;
        public static int explore_nations_code = 2131231174;
        public static int explore_nations_detail_item = 2131231175;
        public static int explore_nations_item = 2131231176;
        public static int explore_nations_search = 2131231177;
        public static int explore_nations_search_icon = 2131231178;

        public static int first_onb_1 = 2131231180;
        public static int first_onb_1_dot = 2131231181;
        public static int first_onb_1_star = 2131231182;
        public static int first_onb_2 = 2131231183;
        public static int first_onb_2_inner = 2131231184;
        public static int first_onb_2_inner_2 = 2131231185;
        public static int first_onb_2_inner_3 = 2131231186;
        public static int first_onb_2_inner_4 = 2131231187;
        public static int first_onb_3 = 2131231188;
        public static int first_onb_4 = 2131231189;
        public static int fuel_station = 2131231190;

        public static int green_rounded_white = 2131231193;
        public static int grey_button = 2131231194;
        public static int home_ai = 2131231195;
        public static int home_ai_assistant = 2131231196;
        public static int home_app_icon = 2131231197;
        public static int home_bg = 2131231198;
        public static int home_bottom_bg = 2131231199;
        public static int home_bottom_explore = 2131231200;
        public static int home_bottom_hud = 2131231201;
        public static int home_bottom_location_finder = 2131231202;
        public static int home_bottom_main = 2131231203;
        public static int home_bottom_main_pre = 2131231204;
        public static int home_bottom_radar_list = 2131231205;
        public static int home_bottom_video = 2131231206;
        public static int home_exit_icon = 2131231207;
        public static int home_head_up = 2131231208;
        public static int home_location = 2131231209;
        public static int home_map_blur = 2131231210;
        public static int home_map_btn = 2131231211;
        public static int home_menu_bg = 2131231212;
        public static int home_nearby = 2131231213;
        public static int home_new_flag = 2131231214;
        public static int home_radar_fine = 2131231215;
        public static int home_traffic_fine = 2131231216;
        public static int home_traffic_guide = 2131231217;
        public static int home_video = 2131231218;
        public static int hospital = 2131231219;
        public static int hotels = 2131231220;
        public static int hud2_middle = 2131231221;
        public static int hud2_middle_bg = 2131231222;
        public static int hud2_small = 2131231223;
        public static int hud3_middle = 2131231224;
        public static int hud3_small = 2131231225;
        public static int hud_leftbtn = 2131231226;
        public static int hud_modal_ic_statistic = 2131231227;
        public static int hud_rightbtn = 2131231228;
        public static int hud_rotate = 2131231229;

        public static int ic_ad_choices = 2131231256;
        public static int ic_add = 2131231257;

        public static int ic_back = 2131231259;

        public static int ic_close = 2131231268;
        public static int ic_close_popup = 2131231269;
        public static int ic_coordinates = 2131231270;
        public static int ic_copy = 2131231271;
        public static int ic_date = 2131231272;
        public static int ic_del = 2131231273;
        public static int ic_delete = 2131231274;
        public static int ic_distance = 2131231275;
        public static int ic_flag_au = 2131231276;
        public static int ic_flag_br = 2131231277;
        public static int ic_flag_ca = 2131231278;
        public static int ic_flag_de = 2131231279;
        public static int ic_flag_es = 2131231280;
        public static int ic_flag_fr = 2131231281;
        public static int ic_flag_gb = 2131231282;
        public static int ic_flag_in = 2131231283;
        public static int ic_flag_nz = 2131231284;
        public static int ic_flag_pt = 2131231285;
        public static int ic_flag_ru = 2131231286;
        public static int ic_flag_sa = 2131231287;
        public static int ic_flag_sg = 2131231288;
        public static int ic_flag_tr = 2131231289;
        public static int ic_flag_us = 2131231290;
        public static int ic_flag_za = 2131231291;

        public static int ic_gift = 2131231292;
        public static int ic_gift_small = 2131231293;
        public static int ic_gps = 2131231294;
        public static int ic_history = 2131231295;
        public static int ic_hud_distance = 2131231296;
        public static int ic_hud_max_speed = 2131231297;
        public static int ic_hud_speed = 2131231298;

        public static int ic_licenses = 2131231301;
        public static int ic_list_mode = 2131231302;
        public static int ic_location = 2131231303;

        public static int ic_map = 2131231307;
        public static int ic_map_mode = 2131231308;

        public static int ic_mylocation = 2131231313;
        public static int ic_no_data = 2131231314;

        public static int ic_pro = 2131231318;
        public static int ic_radar = 2131231319;
        public static int ic_radar_settings = 2131231320;
        public static int ic_rate = 2131231321;

        public static int ic_remove = 2131231323;
        public static int ic_rewarded = 2131231324;
        public static int ic_rewarded_20 = 2131231325;
        public static int ic_save = 2131231326;

        public static int ic_set_frame = 2131231328;
        public static int ic_settings = 2131231329;
        public static int ic_share = 2131231330;
        public static int ic_speed = 2131231331;
        public static int ic_speed_ellipse = 2131231332;
        public static int ic_splash = 2131231333;
        public static int ic_sub_track = 2131231334;
        public static int ic_subs_tracking = 2131231335;
        public static int ic_video_play = 2131231336;
        public static int ic_videos_pause = 2131231337;
        public static int ic_videos_play = 2131231338;
        public static int ic_zoom_minus = 2131231339;
        public static int ic_zoom_plus = 2131231340;

        public static int icon_helpdesk = 2131231341;
        public static int icon_home_app = 2131231342;
        public static int icon_home_app_pre = 2131231343;
        public static int icon_home_fullscreen = 2131231344;
        public static int icon_home_fullscreen_2 = 2131231345;
        public static int icon_home_map_nearest = 2131231346;
        public static int icon_home_map_top = 2131231347;
        public static int icon_home_menu_1 = 2131231348;
        public static int icon_home_menu_2 = 2131231349;
        public static int icon_home_menu_3 = 2131231350;
        public static int icon_home_menu_4 = 2131231351;
        public static int icon_home_menu_5 = 2131231352;
        public static int icon_home_menu_5_1 = 2131231353;
        public static int icon_home_menu_5_2 = 2131231354;
        public static int icon_home_pro = 2131231355;
        public static int icon_home_setting = 2131231356;
        public static int icon_home_setting_pre = 2131231357;
        public static int icon_home_shortcut = 2131231358;
        public static int icon_pre_welcome = 2131231359;
        public static int icon_profile = 2131231360;
        public static int icon_story_liked = 2131231361;

        public static int img_gift_success = 2131231371;
        public static int img_home_item_1 = 2131231372;
        public static int img_home_item_2 = 2131231373;
        public static int img_home_item_3 = 2131231374;
        public static int img_home_item_4 = 2131231375;
        public static int img_home_item_5 = 2131231376;
        public static int img_hud_classic = 2131231377;
        public static int img_hud_excited = 2131231378;
        public static int img_hud_neon = 2131231379;
        public static int img_reward = 2131231380;

        public static int item_tale_like = 2131231382;
        public static int item_tale_unlike = 2131231383;
        public static int item_traffic_fine_select = 2131231384;
        public static int item_traffic_fine_unselect = 2131231385;
        public static int line = 2131231386;
        public static int line_short = 2131231387;
        public static int line_text = 2131231388;

        public static int lottie_bg = 2131231390;

        public static int map_nearest_radar_bg = 2131231406;
        public static int map_normal_dots = 2131231407;
        public static int map_pulse_ring = 2131231408;
        public static int map_pulse_ring_premium = 2131231409;

        public static int module_close = 2131231445;
        public static int module_premium_bg = 2131231446;
        public static int module_premium_image = 2131231447;

        public static int nearby_bg = 2131231488;
        public static int nearby_location = 2131231489;
        public static int new_first_onb_1 = 2131231490;
        public static int new_first_onb_1_anim_1 = 2131231491;
        public static int new_first_onb_1_anim_2 = 2131231492;
        public static int new_first_onb_1_anim_3 = 2131231493;
        public static int new_first_onb_1_dot = 2131231494;
        public static int new_first_onb_1_image = 2131231495;
        public static int new_first_onb_1_inner = 2131231496;
        public static int new_first_onb_1_map = 2131231497;
        public static int new_first_onb_1_map_1 = 2131231498;
        public static int new_first_onb_1_map_2 = 2131231499;
        public static int new_first_onb_1_nav = 2131231500;
        public static int new_first_onb_1_speed = 2131231501;
        public static int new_first_onb_2_dot = 2131231502;
        public static int new_first_onb_3_dot = 2131231503;
        public static int new_first_onb_3_point = 2131231504;
        public static int new_first_onb_4_image = 2131231505;
        public static int no_internet_bg = 2131231506;
        public static int no_internet_image = 2131231507;

        public static int onb_3 = 2131231523;
        public static int onb_5_bg = 2131231524;
        public static int onb_5_image = 2131231525;
        public static int onb_back = 2131231526;
        public static int onb_beginner = 2131231527;
        public static int onb_bg = 2131231528;
        public static int onb_bg2 = 2131231529;
        public static int onb_btn_arrow = 2131231530;
        public static int onb_button = 2131231531;
        public static int onb_expert = 2131231532;
        public static int onb_image = 2131231533;
        public static int onb_regular = 2131231534;
        public static int onb_sound_mute = 2131231535;
        public static int onb_sound_on = 2131231536;
        public static int onboarding_dots_indicator_1 = 2131231537;
        public static int onboarding_dots_indicator_2 = 2131231538;
        public static int onboarding_dots_indicator_3 = 2131231539;

        public static int overlay = 2131231540;
        public static int parking_lots = 2131231541;
        public static int parks = 2131231542;
        public static int paywall_bg = 2131231543;
        public static int paywall_button = 2131231544;
        public static int paywall_check_icon = 2131231545;
        public static int paywall_diamond_icon = 2131231546;
        public static int paywall_gold_icon = 2131231547;
        public static int paywall_google_play = 2131231548;
        public static int paywall_item_bg = 2131231549;
        public static int paywall_item_select_bg = 2131231550;
        public static int paywall_money_icon = 2131231551;
        public static int paywall_platin_icon = 2131231552;
        public static int paywall_product_select_icon = 2131231553;
        public static int paywall_select_icon = 2131231554;
        public static int paywall_selected_bg = 2131231555;
        public static int paywall_text_icon = 2131231556;
        public static int paywall_trail_bg = 2131231557;
        public static int paywall_unselect_icon = 2131231558;
        public static int paywall_unselected_bg = 2131231559;
        public static int pharmacies = 2131231560;
        public static int primary_button = 2131231626;
        public static int product_yearly = 2131231627;
        public static int public_transport = 2131231628;
        public static int radar_marker = 2131231629;
        public static int radar_on_resume_back = 2131231630;
        public static int radar_on_resume_image = 2131231631;
        public static int radar_on_resume_orange_box = 2131231632;
        public static int radar_on_resume_yellow_box = 2131231633;
        public static int radar_start_image = 2131231634;
        public static int rate_active_star = 2131231635;
        public static int rate_bg = 2131231636;
        public static int rate_image = 2131231637;
        public static int rate_passive_star = 2131231638;
        public static int rec_1 = 2131231639;
        public static int rec_1_history = 2131231640;
        public static int rec_1_small = 2131231641;
        public static int rec_2 = 2131231642;
        public static int rec_2_history = 2131231643;
        public static int rec_2_small = 2131231644;
        public static int rec_3 = 2131231645;
        public static int rec_distance = 2131231646;
        public static int rec_high_speed = 2131231647;
        public static int rec_normal_speed = 2131231648;
        public static int rest_areas = 2131231649;
        public static int restaurants = 2131231650;

        public static int rounded_white = 2131231651;
        public static int s3_finder_bottom = 2131231652;
        public static int s3_finder_car = 2131231653;
        public static int s3_finder_top = 2131231654;
        public static int s3_headup_bottom = 2131231655;
        public static int s3_headup_car = 2131231656;
        public static int s3_headup_top = 2131231657;
        public static int s3_radar_bottom = 2131231658;
        public static int s3_radar_car = 2131231659;
        public static int s3_radar_top = 2131231660;
        public static int select_lang = 2131231661;
        public static int setting_hud = 2131231662;
        public static int shape_circle_grey = 2131231663;
        public static int shopping_malls = 2131231664;
        public static int splash_bg = 2131231665;
        public static int splash_icon = 2131231666;
        public static int store_image = 2131231667;
        public static int sub_menu_ai_road_assistant = 2131231668;
        public static int sub_menu_escape_tales = 2131231669;
        public static int sub_menu_explore_nations = 2131231670;
        public static int sub_menu_head_up_display = 2131231671;
        public static int sub_menu_location_finder = 2131231672;
        public static int sub_menu_radar_list = 2131231673;
        public static int sub_menu_radar_map = 2131231674;
        public static int sub_menu_traffic_guide = 2131231675;
        public static int sub_menu_traffic_ticket_help = 2131231676;
        public static int sub_menu_whats_nearby = 2131231677;
        public static int subs_big_bg = 2131231678;
        public static int subs_close = 2131231679;
        public static int subs_constinue = 2131231680;
        public static int subs_divider = 2131231681;
        public static int subs_small_bg = 2131231682;
        public static int subscription_trackingnon_premium = 2131231683;
        public static int subscription_trackingpremium = 2131231684;

        public static int switch_off = 2131231685;
        public static int switch_on = 2131231686;
        public static int switch_track_tint = 2131231687;

        public static int tfh_country = 2131231689;
        public static int tfh_country_info = 2131231690;
        public static int tfh_country_info_icon = 2131231691;
        public static int tfh_detail = 2131231692;
        public static int tfh_detail_image = 2131231693;
        public static int tfh_detail_item = 2131231694;
        public static int tg_advice = 2131231695;
        public static int tg_drive_behavior = 2131231696;
        public static int tg_emergencies = 2131231697;
        public static int tg_item = 2131231698;

        public static int tg_next_btn = 2131231699;
        public static int tg_parking = 2131231700;
        public static int tg_police = 2131231701;
        public static int tg_speed_monitor = 2131231702;
        public static int tg_speed_reg = 2131231703;
        public static int tg_tech = 2131231704;
        public static int tg_top_banner = 2131231705;
        public static int tg_traffic_chal = 2131231706;
        public static int three_dots = 2131231707;
        public static int toolbar_check_update = 2131231708;
        public static int toolbar_gift = 2131231709;
        public static int toolbar_premium = 2131231710;
        public static int toolbar_setting = 2131231711;

        public static int tourist_attractions = 2131231714;
        public static int train_stations = 2131231715;

        public static int turquoise_rounded = 2131231820;
        public static int tut_3_anim_bg1 = 2131231821;
        public static int tut_3_anim_bg2 = 2131231822;
        public static int tut_3_anim_bg3 = 2131231823;

        public static int video_detail_bottom = 2131231843;
        public static int video_seekbar_progress = 2131231844;
        public static int video_seekbar_thumb = 2131231845;
        public static int video_select_line = 2131231846;
        public static int video_top_conteiner = 2131231847;
        public static int video_unselect_line = 2131231848;
        public static int white_rounded = 2131231849;
        public static int worship_places = 2131231850;
        public static int yearly_budge = 2131231851;
        public static int yearly_budge_trial = 2131231852;
    }

    public static final class id {

        private id() {
        }

        public static int AIAssistantFragment = 2131361792;

        // Action ids of res/navigation/nav_home.xml. 0 is a placeholder: tools/AndroidPrep.java does not
        // pin it, and the R class recompiled after compile (r-fix-classes) carries aapt's id.
        public static int action_aiAssistantFragment = 0;
        public static int action_exploreNationsFragment_to_countryDetailFragment = 0;
        public static int action_headUpDisplayFragment = 0;
        public static int action_home_nav = 0;
        public static int action_home_radar = 0;
        public static int action_home_whats_nearby = 0;
        public static int action_traffic_guide = 0;
        public static int action_traffic_ticket_helper = 0;

        public static int add_photo_layout = 2131361881;
        public static int add_tale_button = 2131361882;
        public static int add_tale_container = 2131361883;
        public static int adh_rate_cancel = 2131361884;
        public static int adh_rate_close = 2131361885;
        public static int adh_rate_now = 2131361886;
        public static int adh_rate_ratingbar = 2131361887;
        public static int adh_store_cancel = 2131361888;
        public static int adh_store_close = 2131361889;
        public static int adh_store_summit = 2131361890;

        public static int ai_assistant_layout = 2131361894;
        public static int anim_1 = 2131361905;
        public static int anim_2 = 2131361906;
        public static int anim_3 = 2131361907;

        public static int app_exit = 2131361912;
        public static int app_explore = 2131361913;

        public static int app_profile_container = 2131361918;
        public static int app_setting_ad_choices_layout = 2131361919;
        public static int app_setting_check_updates_button = 2131361920;
        public static int app_setting_license_layout = 2131361921;
        public static int app_setting_rate_layout = 2131361922;
        public static int app_setting_share_layout = 2131361923;
        public static int app_setting_subs_tracking = 2131361924;
        public static int app_setting_textview = 2131361925;
        public static int app_setting_version = 2131361926;
        public static int app_splash_imageView = 2131361927;
        public static int app_toolbar = 2131361928;

        public static int averageSpeed = 2131361958;

        public static int base_layout = 2131361969;

        public static int bg = 2131361975;

        public static int btnAnimationWarning = 2131361997;

        public static int btnCopy = 2131361999;
        public static int btnDelete = 2131362000;
        public static int btnGo = 2131362001;
        public static int btnLocation = 2131362002;
        public static int btnMap = 2131362003;
        public static int btnNoPremiumFullProtection = 2131362004;

        public static int btnRotateHud = 2131362006;
        public static int btnSave = 2131362007;
        public static int btnStartNewTrip = 2131362008;
        public static int btnVoiceWarning = 2131362009;
        public static int btnVolume = 2131362010;
        public static int btn_all = 2131362011;
        public static int btn_driving_skills = 2131362012;
        public static int btn_interesting = 2131362013;
        public static int btn_mistakes = 2131362014;
        public static int bubble = 2131362015;
        public static int button = 2131362016;
        public static int buttonContinue = 2131362017;
        public static int buttonReady = 2131362019;
        public static int buttonSend = 2131362020;
        public static int button_add = 2131362021;
        public static int button_add_photo = 2131362022;
        public static int button_choose_from_gallery = 2131362023;
        public static int button_close = 2131362024;
        public static int button_continue = 2131362025;
        public static int button_continue_anim = 2131362026;
        public static int button_continue_text = 2131362027;
        public static int button_go_to_premium = 2131362028;
        public static int button_maybe_later = 2131362029;
        public static int button_menu = 2131362030;
        public static int button_report = 2131362031;
        public static int button_see = 2131362032;
        public static int button_send = 2131362033;
        public static int button_share = 2131362034;

        public static int button_watch_ad = 2131362036;

        public static int category_name = 2131362042;

        public static int close = 2131362065;

        public static int container = 2131362081;

        public static int controlsContainer = 2131362089;

        public static int countriesRecyclerView = 2131362095;
        public static int countryFlag = 2131362096;
        public static int countryName = 2131362097;

        public static int currentLocationTextView = 2131362099;

        public static int currentTimeText = 2131362101;

        public static int date = 2131362111;

        public static int description = 2131362121;

        public static int detailTitle = 2131362139;
        public static int detail_body = 2131362140;
        public static int detail_body_scroll = 2131362141;
        public static int detail_container = 2131362142;
        public static int detail_date_line = 2131362143;
        public static int detail_like_container = 2131362144;
        public static int detail_like_icon = 2131362145;
        public static int detail_likes = 2131362146;
        public static int detail_title = 2131362147;
        public static int detail_title_container = 2131362148;

        public static int dialog_button_left = 2131362154;
        public static int dialog_button_right = 2131362155;

        public static int dialog_title = 2131362160;

        public static int distance = 2131362178;

        public static int dot1 = 2131362179;
        public static int dot2 = 2131362180;
        public static int dot3 = 2131362181;
        public static int downloadProgressBar = 2131362182;
        public static int download_container = 2131362183;

        public static int duration = 2131362194;

        public static int emoji_covers = 2131362205;

        public static int emptyDesc = 2131362206;

        public static int emptySearchResultsLayout = 2131362207;
        public static int emptyStateLayout = 2131362208;
        public static int emptyTitle = 2131362209;
        public static int empty_state = 2131362210;
        public static int escape_tales_layout = 2131362218;
        public static int exploreNationsDetailFragment = 2131362273;
        public static int exploreNationsFragment = 2131362274;

        public static int flagIcon = 2131362290;

        public static int frameLayout = 2131362296;
        public static int frameLayout2 = 2131362297;
        public static int fullscreen_layout = 2131362303;


        public static int go = 2131362308;

        public static int guideline2 = 2131362315;

        public static int head_up_display_layout = 2131362317;
        public static int home_exit_button = 2131362329;
        public static int home_exit_icon = 2131362330;
        public static int home_exit_label = 2131362331;
        public static int home_root_container = 2131362333;
        public static int horizontal = 2131362335;
        public static int hudListFragment = 2131362338;
        public static int hudStyle1Fragment = 2131362339;
        public static int hudStyle2Fragment = 2131362340;
        public static int hudStyle3Fragment = 2131362341;
        public static int hybrid = 2131362342;

        public static int iconPremium = 2131362385;

        public static int image = 2131362409;
        public static int imageView = 2131362410;
        public static int imageView1 = 2131362411;
        public static int imageView2 = 2131362412;
        public static int imageView3 = 2131362413;
        public static int imageView4 = 2131362414;
        public static int imageView6 = 2131362415;
        public static int imageView7 = 2131362416;
        public static int imageView8 = 2131362417;
        public static int imageView9 = 2131362418;
        public static int image_avatar = 2131362419;
        public static int image_preview = 2131362420;
        public static int image_user = 2131362421;
        public static int info_item_icon = 2131362437;
        public static int info_item_nested_layout = 2131362438;
        public static int info_item_root = 2131362439;
        public static int info_item_title = 2131362440;
        public static int info_item_unit = 2131362441;
        public static int info_item_value = 2131362442;

        public static int inputMessage = 2131362452;
        public static int inputName = 2131362453;
        public static int input_layout = 2131362454;
        public static int input_location = 2131362455;
        public static int input_message = 2131362456;
        public static int input_message_layout = 2131362457;
        public static int input_name = 2131362458;
        public static int input_story = 2131362459;


        public static int ivBack = 2131362469;
        public static int ivCountryIllustration = 2131362470;
        public static int ivDistance = 2131362471;

        public static int ivMaxSpeed = 2131362476;
        public static int ivSpeed = 2131362477;

        public static int ivSwitchAnimation = 2131362479;
        public static int ivSwitchVoice = 2131362480;


        public static int large = 2131362487;

        public static int layoutDialogContainer = 2131362489;
        public static int layoutEmpty = 2131362490;
        public static int layoutSaved = 2131362491;

        public static int line_all = 2131362502;
        public static int line_driving_skills = 2131362503;
        public static int line_interesting = 2131362504;
        public static int line_mistakes = 2131362505;
        public static int linearLayout2 = 2131362507;
        public static int linearLayout3 = 2131362508;
        public static int linearLayout5 = 2131362509;
        public static int linearLayout6 = 2131362510;
        public static int linearLayout7 = 2131362511;
        public static int linearLayout8 = 2131362512;
        public static int loading = 2131362516;
        public static int loading_container = 2131362518;
        public static int locationFinderFragment = 2131362522;
        public static int location_finder_layout = 2131362523;
        public static int location_permission_button = 2131362524;
        public static int mainContainer = 2131362533;
        public static int mainFragment = 2131362534;

        public static int mapContainer = 2131362539;
        public static int map_action_row = 2131362540;
        public static int map_blur_layout = 2131362541;
        public static int map_card_click_overlay = 2131362542;

        public static int map_fragment_container = 2131362544;
        public static int map_layout = 2131362545;
        public static int map_my_location_icon = 2131362546;
        public static int map_progress_bar = 2131362547;
        public static int map_top = 2131362548;
        public static int map_view = 2131362549;
        public static int map_view_layout = 2131362550;

        public static int maxSpeed = 2131362577;

        public static int name = 2131362626;

        public static int native_container = 2131362632;

        public static int nav_home = 2131362641;

        public static int nav_host_fragment = 2131362642;

        public static int nearbyFragment = 2131362655;
        public static int nearbyMapFragment = 2131362656;
        public static int nearby_layout = 2131362657;
        public static int nearest_radar_container = 2131362658;
        public static int nearest_radar_text_view = 2131362659;

        public static int nextButton = 2131362663;

        public static int no_premium_active_radar_row = 2131362667;
        public static int no_premium_container = 2131362668;
        public static int no_premium_database_status_container = 2131362669;

        public static int no_premium_missing_coverage_row = 2131362672;
        public static int no_premium_total_coverage_row = 2131362673;
        public static int normal = 2131362675;

        public static int onboarding_dots_indicator = 2131362700;
        public static int onboarding_text_container = 2131362701;

        public static int page_number = 2131362726;

        public static int paginationProgressBar = 2131362728;

        public static int piri_map_view = 2131362744;
        public static int playIcon = 2131362749;
        public static int playerView = 2131362751;
        public static int premium = 2131362755;
        public static int premiumWelcomeContainer = 2131362756;
        public static int preview_image = 2131362759;
        public static int product_layout = 2131362760;
        public static int product_weekly = 2131362761;
        public static int product_yearly = 2131362762;
        public static int progressBar = 2131362763;
        public static int progress_bar = 2131362764;
        public static int progress_description = 2131362766;
        public static int promo_text = 2131362768;
        public static int radarFragment = 2131362769;
        public static int radarHistoryFragment = 2131362770;
        public static int radarMapsFragment = 2131362771;
        public static int radarSettingsFragment = 2131362772;

        public static int recyclerView = 2131362776;
        public static int recyclerView_languages = 2131362777;
        public static int recycler_view = 2131362778;
        public static int relativeLayout = 2131362780;
        public static int relativeLayout2 = 2131362781;
        public static int relativeLayout5 = 2131362782;
        public static int restore = 2131362787;
        public static int root = 2131362796;

        public static int rvHistory = 2131362816;
        public static int rvSaved = 2131362817;
        public static int satellite = 2131362818;

        public static int sbVolume = 2131362823;
        public static int scrollView = 2131362830;
        public static int scroll_content = 2131362831;

        public static int searchContainer = 2131362834;
        public static int searchEditText = 2131362835;
        public static int searchIcon = 2131362836;
        public static int searchProgressBar = 2131362837;
        public static int select = 2131362848;

        public static int settingsFragment = 2131362854;
        public static int settings_divider_bottom = 2131362856;
        public static int settings_divider_top = 2131362857;
        public static int settings_scroll_container = 2131362859;
        public static int settings_scroll_view = 2131362860;
        public static int shortcut_description = 2131362869;
        public static int shortcut_icon = 2131362870;
        public static int shortcut_title = 2131362871;
        public static int soon = 2131362888;
        public static int soundButton = 2131362889;

        public static int splash_app_name = 2131362896;
        public static int splash_app_subtitle = 2131362897;
        public static int splash_content = 2131362898;
        public static int splash_icon = 2131362899;
        public static int splash_text_container = 2131362900;
        public static int startTime = 2131362913;
        public static int staticMapsFragment = 2131362920;

        public static int static_piri_map_view = 2131362922;
        public static int subs_info = 2131362948;
        public static int tale_date = 2131362972;
        public static int tale_fav_icon = 2131362973;
        public static int tale_go_to_pre = 2131362974;
        public static int tale_header = 2131362975;
        public static int tale_like_container = 2131362976;
        public static int tale_like_count = 2131362977;
        public static int tale_snippet = 2131362978;
        public static int tale_title = 2131362979;
        public static int tale_view_all = 2131362980;
        public static int tales_recycler = 2131362981;
        public static int terrain = 2131362982;
        public static int text = 2131362983;
        public static int textPremiumExperience = 2131362986;

        public static int textSubtitle = 2131362990;

        public static int textView = 2131362993;
        public static int textView1 = 2131362994;

        public static int textView3 = 2131362996;
        public static int textView4 = 2131362997;
        public static int textView5 = 2131362998;
        public static int textView_desc = 2131362999;
        public static int textView_title = 2131363000;
        public static int textWelcome = 2131363001;
        public static int text_go_google = 2131363002;

        public static int text_message = 2131363006;
        public static int text_premium = 2131363007;

        public static int then = 2131363018;
        public static int thin = 2131363019;
        public static int thumbnailImage = 2131363020;
        public static int thumbnailProgress = 2131363021;

        public static int title = 2131363023;

        public static int top_container = 2131363036;
        public static int totalTimeText = 2131363038;

        public static int trafficFineHelpDescriptionFragment = 2131363040;
        public static int trafficFineHelpDetailFragment = 2131363041;
        public static int trafficFineHelpFragment = 2131363042;
        public static int trafficFineHelpListFragment = 2131363043;

        public static int trafficGuideDetailFragment = 2131363044;
        public static int trafficGuideFragment = 2131363045;
        public static int traffic_guide_layout = 2131363046;
        public static int traffic_ticket_help_layout = 2131363047;

        public static int tvAddress = 2131363071;
        public static int tvAddressName = 2131363072;
        public static int tvAnimationLabel = 2131363073;

        public static int tvAverageSpeed = 2131363075;
        public static int tvCapital = 2131363076;
        public static int tvCoordinates = 2131363077;
        public static int tvCountryCode = 2131363078;
        public static int tvCountryName = 2131363079;
        public static int tvCurrency = 2131363080;
        public static int tvDate = 2131363081;
        public static int tvDesc = 2131363082;

        public static int tvDistance = 2131363084;
        public static int tvDistanceTitle = 2131363085;
        public static int tvDistanceUnit = 2131363086;

        public static int tvEmptyHistoryDesc = 2131363088;
        public static int tvEmptyHistoryTitle = 2131363089;

        public static int tvHudStyleTitle = 2131363096;
        public static int tvKm = 2131363097;
        public static int tvLocation = 2131363098;
        public static int tvMaxSpeed = 2131363099;

        public static int tvMaxSpeedTitle = 2131363100;
        public static int tvMaxSpeedUnit = 2131363101;
        public static int tvMile = 2131363102;
        public static int tvNoPremiumActiveRadarLabel = 2131363103;
        public static int tvNoPremiumActiveRadarValue = 2131363104;
        public static int tvNoPremiumDatabaseStatus = 2131363105;
        public static int tvNoPremiumDatabaseStatusValue = 2131363106;
        public static int tvNoPremiumInfo = 2131363107;
        public static int tvNoPremiumMissingCoverageLabel = 2131363108;
        public static int tvNoPremiumMissingCoverageValue = 2131363109;
        public static int tvNoPremiumTitle = 2131363110;
        public static int tvNoPremiumTotalCoverageLabel = 2131363111;
        public static int tvNoPremiumTotalCoverageValue = 2131363112;
        public static int tvOfficialLanguages = 2131363113;
        public static int tvPopulation = 2131363114;
        public static int tvRadarDistance = 2131363115;
        public static int tvRadarName = 2131363116;
        public static int tvSpeed = 2131363117;
        public static int tvSpeedLimit = 2131363118;

        public static int tvSpeedUnit = 2131363119;
        public static int tvSubtitle = 2131363120;
        public static int tvTelephoneCode = 2131363121;
        public static int tvTimeZone = 2131363122;
        public static int tvTitle = 2131363123;

        public static int tvTotalDistance = 2131363124;

        public static int tvVoiceLabel = 2131363128;
        public static int tvVolumeLabel = 2131363129;

        public static int tv_all = 2131363130;
        public static int tv_driving_skills = 2131363131;
        public static int tv_interesting = 2131363132;
        public static int tv_mistakes = 2131363133;

        public static int vertical = 2131363143;

        public static int videoDurationText = 2131363145;
        public static int videoLoading = 2131363146;
        public static int videoSeekBar = 2131363147;
        public static int videoTitleText = 2131363148;

        public static int videosDetailFragment = 2131363150;
        public static int videosFragment = 2131363151;
        public static int videosProgress = 2131363152;
        public static int view = 2131363153;
        public static int viewPager = 2131363154;

        public static int warningContent = 2131363167;

        public static int weekly_per_price = 2131363169;
        public static int weekly_per_text = 2131363170;
        public static int weekly_title = 2131363171;
        public static int weekly_trial_budge = 2131363172;

        public static int yearly_just_per_year = 2131363190;
        public static int yearly_per_price = 2131363191;
        public static int yearly_per_text = 2131363192;
        public static int yearly_title = 2131363193;

        public static int zoomInButton = 2131363196;
        public static int zoomOutButton = 2131363197;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_main = 2131558430;
        public static int adh_rate_dialog = 2131558433;
        public static int adh_store_dialog = 2131558434;

        public static int dialog_app_exit = 2131558477;
        public static int dialog_check_update = 2131558478;
        public static int dialog_common = 2131558479;
        public static int dialog_custom_paywall = 2131558480;
        public static int dialog_no_internet = 2131558481;
        public static int dialog_premium = 2131558482;
        public static int dialog_premium_welcome = 2131558483;
        public static int dialog_radar_proximity = 2131558484;

        public static int dialog_save = 2131558486;

        public static int dialog_subs_track = 2131558488;
        public static int dialog_subs_track_premium = 2131558489;
        public static int dialog_traffic_fine_language = 2131558490;
        public static int dialog_unit = 2131558491;
        public static int dialog_volume = 2131558492;
        public static int dialog_watch_rewarded = 2131558493;
        public static int fragment_ai_assistant = 2131558505;
        public static int fragment_contact = 2131558506;
        public static int fragment_escape_tale_add = 2131558507;
        public static int fragment_escape_tales = 2131558508;
        public static int fragment_escape_tales_detail = 2131558509;
        public static int fragment_explore_nations = 2131558510;
        public static int fragment_explore_nations_detail = 2131558511;
        public static int fragment_history = 2131558512;
        public static int fragment_hud_list = 2131558513;
        public static int fragment_hud_style_1 = 2131558514;
        public static int fragment_hud_style_2 = 2131558515;
        public static int fragment_hud_style_3 = 2131558516;
        public static int fragment_location_finder = 2131558517;
        public static int fragment_main = 2131558518;
        public static int fragment_map_view = 2131558519;
        public static int fragment_nearby = 2131558520;
        public static int fragment_nearby_map = 2131558521;
        public static int fragment_radar = 2131558522;
        public static int fragment_radar_maps = 2131558523;
        public static int fragment_radar_settings = 2131558524;
        public static int fragment_settings = 2131558525;
        public static int fragment_static_maps = 2131558526;
        public static int fragment_traffic_fine_help = 2131558527;
        public static int fragment_traffic_fine_help_description = 2131558528;
        public static int fragment_traffic_fine_help_detail = 2131558529;
        public static int fragment_traffic_fine_help_list = 2131558530;
        public static int fragment_traffic_guide = 2131558531;
        public static int fragment_traffic_guide_detail = 2131558532;
        public static int fragment_videos = 2131558533;
        public static int fragment_videos_detail = 2131558534;

        public static int item_ai_assistant_ai = 2131558564;
        public static int item_ai_assistant_loading = 2131558565;
        public static int item_ai_assistant_user = 2131558566;
        public static int item_ai_assistant_user_with_image = 2131558567;
        public static int item_escape_tale = 2131558569;
        public static int item_explore_nation = 2131558570;
        public static int item_hud_style = 2131558571;
        public static int item_information_container = 2131558575;
        public static int item_my_escape_tale = 2131558577;
        public static int item_nearby = 2131558578;

        public static int item_premium_shortcut = 2131558580;
        public static int item_radar = 2131558581;
        public static int item_radar_video = 2131558582;

        public static int item_saved_location = 2131558586;

        public static int item_traffic_fine_help_city = 2131558589;
        public static int item_traffic_fine_help_country = 2131558590;
        public static int item_traffic_fine_help_detail = 2131558591;
        public static int item_traffic_fine_language = 2131558592;
        public static int item_traffic_guide = 2131558593;
        public static int item_traffic_guide_page = 2131558594;
        public static int item_trip_history = 2131558595;

        public static int onboarding_bottom = 2131558688;
        public static int onboarding_dots_indicator = 2131558689;
        public static int onboarding_first_1 = 2131558690;
        public static int onboarding_first_2 = 2131558691;
        public static int onboarding_first_3 = 2131558692;
        public static int onboarding_first_top_layout = 2131558693;
        public static int onboarding_next_1 = 2131558694;
        public static int onboarding_next_2 = 2131558695;

        public static int view_map_layout = 2131558715;
        public static int view_splash = 2131558722;
        public static int view_toolbar_like = 2131558723;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
    }

    public static final class navigation {

        private navigation() {
        }

        public static int nav_home = 2131820544;
    }

    public static final class raw {

        private raw() {
        }

        public static int confetti = 2131951620;
        public static int download = 2131951621;

        public static int free_trial_anim = 2131951624;

        public static int onb_button = 2131951628;
        public static int onboarding_music = 2131951629;
        public static int police_car_light = 2131951630;
        public static int protected_flow = 2131951631;
        public static int pulse_blue = 2131951632;
        public static int pulse_red = 2131951633;
        public static int radar_alarm = 2131951634;
        public static int radar_alarm1 = 2131951635;
        public static int radar_alarm2 = 2131951636;
        public static int red_blue_flow = 2131951637;
        public static int scanner = 2131951638;
        public static int star_skin = 2131951639;
    }

    public static final class string {
        public static int please_fill_the_name = 0;
        public static int share = 0;

        private string() {
        }

        // Added with res/values/strings.xml (traffic guide pager button). 0 is a placeholder: the R class
        // recompiled after compile (r-fix-classes) carries aapt's id.
        public static int next = 0;

        public static int _0_50_day = 2132017153;
        public static int _2_million = 2132017154;
        public static int _3_days_free = 2132017155;
        public static int ad_choices = 2132017183;
        public static int address_not_available = 2132017184;
        public static int admob_app_id = 2132017458;
        public static int ai_assistant = 2132017459;
        public static int ai_road = 2132017460;
        public static int ai_road_assisstant = 2132017461;
        public static int ai_road_assistant_short_desc = 2132017462;
        public static int ai_thinking = 2132017463;
        public static int airports = 2132017464;
        public static int all = 2132017465;
        public static int allow = 2132017466;
        public static int allow_location_nearby_radars = 2132017467;
        public static int app_name = 2132017473;
        public static int app_name_toolbar = 2132017474;
        public static int atms = 2132017488;
        public static int average_speed = 2132017489;
        public static int average_ticket_cost_is_150 = 2132017490;
        public static int avs = 2132017491;
        public static int black_friday_due_date = 2132017492;
        public static int black_friday_sale = 2132017493;
        public static int brief_of_trip = 2132017500;
        public static int bus_stations = 2132017501;
        public static int cafes = 2132017502;
        public static int capital = 2132017510;
        public static int car_service = 2132017511;
        public static int car_wash = 2132017512;
        public static int charging_stations = 2132017516;
        public static int check_update_active_radar_status_label = 2132017517;
        public static int check_update_active_radar_status_value = 2132017518;
        public static int check_update_continue_using_standard_data = 2132017519;
        public static int check_update_missing_coverage_label = 2132017520;
        public static int check_update_missing_coverage_value = 2132017521;
        public static int check_update_premium_data_unlocked_label = 2132017522;
        public static int check_update_premium_data_unlocked_value = 2132017523;
        public static int check_update_premium_info = 2132017524;
        public static int check_update_protection_level_label = 2132017525;
        public static int check_update_protection_level_maximum = 2132017526;
        public static int check_update_protection_level_value = 2132017527;
        public static int check_update_standard_database_status = 2132017528;
        public static int check_update_standard_info = 2132017529;
        public static int check_update_standard_level = 2132017530;
        public static int check_update_start_driving_protected = 2132017531;
        public static int check_update_total_coverage_label = 2132017532;
        public static int check_update_total_coverage_value = 2132017533;
        public static int check_update_update_and_activate_full_protection = 2132017534;
        public static int check_updates_amp_radar_coverage = 2132017535;
        public static int check_your_internet_connection = 2132017536;
        public static int checking_for_updates = 2132017537;
        public static int choose_from_gallery = 2132017538;
        public static int choose_your_membership_plan = 2132017539;
        public static int classic = 2132017540;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017544;
        public static int congrulations = 2132017563;
        public static int content_is_being_created = 2132017564;
        public static int content_is_created = 2132017565;
        public static int continue_with_limited_access = 2132017566;
        public static int currency = 2132017568;
        public static int database_analysis_result = 2132017569;
        public static int date = 2132017570;
        public static int default_web_client_id = 2132017573;
        public static int detailed_trip_statistics = 2132017575;
        public static int detect_radars_early = 2132017576;
        public static int dialof_premium_location_finder = 2132017577;
        public static int dialog_delete_desc = 2132017578;
        public static int dialog_delete_title = 2132017579;
        public static int dialog_finish_desc = 2132017580;
        public static int dialog_finish_title = 2132017581;
        public static int dialog_premium_traffic_guide = 2132017582;
        public static int dialog_unit_title = 2132017583;
        public static int dialog_volume_title = 2132017584;
        public static int diamond = 2132017585;
        public static int distance = 2132017587;
        public static int distance_in_total = 2132017588;
        public static int don_t_let_that_be_you = 2132017589;
        public static int downloading_8_3_mb = 2132017590;
        public static int downloads = 2132017591;
        public static int drive_smart_avoid_fines = 2132017592;
        public static int drive_smarter_not_faster = 2132017593;
        public static int drive_stress_free = 2132017594;
        public static int driving_behavior_best_practices = 2132017595;
        public static int duration = 2132017597;
        public static int each_year_millions_of_drivers_lose_money_and_time_because_of_radar_fines = 2132017598;
        public static int edit_image = 2132017599;
        public static int edit_name = 2132017600;
        public static int edit_name_hint = 2132017601;
        public static int emergencies = 2132017602;
        public static int enjoy_ride = 2132017603;
        public static int enter_your_text = 2132017604;
        public static int error = 2132017605;

        public static int escape_tales = 2132017608;
        public static int escape_tales_add_cta = 2132017609;
        public static int escape_tales_add_title = 2132017610;
        public static int escape_tales_empty_desc = 2132017611;
        public static int escape_tales_empty_title = 2132017612;
        public static int escape_tales_location_hint = 2132017613;
        public static int escape_tales_mail_country = 2132017614;
        public static int escape_tales_mail_device_id = 2132017615;
        public static int escape_tales_mail_footer_separator = 2132017616;
        public static int escape_tales_mail_like = 2132017617;
        public static int escape_tales_mail_message = 2132017618;
        public static int escape_tales_mail_name = 2132017619;
        public static int escape_tales_mail_separator = 2132017620;
        public static int escape_tales_mail_subject = 2132017621;
        public static int escape_tales_name_hint = 2132017622;
        public static int escape_tales_premium_cta = 2132017623;
        public static int escape_tales_send = 2132017624;
        public static int escape_tales_short_desc = 2132017625;
        public static int escape_tales_story_hint = 2132017626;
        public static int escape_tales_view_all = 2132017627;
        public static int excited = 2132017628;
        public static int exit_text = 2132017629;
        public static int expert_help_against_fines = 2132017682;
        public static int explore_about_road_regulations = 2132017683;
        public static int explore_nations = 2132017684;
        public static int explore_nations_short_desc = 2132017685;
        public static int explore_our_comprehensive_traffic_guides_to_enhance_your_driving_experience_and_stay_informed_about_road_regulations = 2132017686;
        public static int explore_roads = 2132017687;
        public static int facebook_app_id = 2132017691;
        public static int facebook_client_token = 2132017692;
        public static int fast_help_by_developer = 2132017696;
        public static int fields_must_be_filled = 2132017698;
        public static int final_advice = 2132017699;
        public static int find_your_locations_save_it_share_it_for_example_my_car_park_place = 2132017700;
        public static int finish = 2132017701;
        public static int finish_trip = 2132017702;
        public static int for_full_screen = 2132017703;
        public static int fuel_stations = 2132017704;
        public static int gcm_defaultSenderId = 2132017705;
        public static int get_guidance_to_handle_fines = 2132017706;
        public static int get_pro_access = 2132017707;
        public static int get_the_latest_map_and_radar_info = 2132017708;
        public static int gift_dialog_text = 2132017709;
        public static int go = 2132017710;
        public static int go_to_chat = 2132017711;
        public static int go_to_map = 2132017712;
        public static int go_to_premium = 2132017713;
        public static int gold = 2132017714;
        public static int google_api_key = 2132017715;
        public static int google_app_id = 2132017716;
        public static int google_crash_reporting_api_key = 2132017717;
        public static int google_maps_api_key = 2132017718;
        public static int google_storage_bucket = 2132017719;
        public static int governments_fines_issued_annually = 2132017720;
        public static int guide_for_radars_fines = 2132017721;
        public static int head_up_display = 2132017722;
        public static int head_up_display_short_desc = 2132017723;
        public static int head_up_displays = 2132017724;
        public static int hello = 2132017725;
        public static int hello_ai_assistant = 2132017726;
        public static int here_s_your_chance_to_enjoy_a_faster_ad_free_experience = 2132017727;
        public static int history_empty_desc = 2132017729;
        public static int history_empty_title = 2132017730;
        public static int home_exit_label = 2132017731;
        public static int home_gift_dialog_text = 2132017732;
        public static int home_gift_dialog_text2 = 2132017733;
        public static int home_gift_dialog_text3 = 2132017734;
        public static int home_gift_dialog_text4 = 2132017735;
        public static int home_shortcut_content_desc = 2132017736;
        public static int hospitals = 2132017737;
        public static int hotels = 2132017738;
        public static int hour = 2132017739;

        public static int in_the_us_the_penalty_state = 2132017753;

        public static int interesting = 2132017755;
        public static int is_enabled = 2132017756;
        public static int join_free_everyday = 2132017758;
        public static int kilometer = 2132017759;
        public static int languages = 2132017760;
        public static int latest_trip = 2132017761;
        public static int lf_address = 2132017762;
        public static int lf_copied = 2132017763;
        public static int lf_gps_coordinates = 2132017764;
        public static int lf_gps_date = 2132017765;
        public static int lf_gps_time = 2132017766;
        public static int lf_map = 2132017767;
        public static int lf_save = 2132017768;
        public static int lf_save_location = 2132017769;
        public static int lf_saved_locations = 2132017770;
        public static int lf_searching = 2132017771;
        public static int like_our_app_we_d_love_your_feedback = 2132017772;
        public static int likes = 2132017773;
        public static int location = 2132017774;
        public static int location_finder = 2132017775;
        public static int location_finder_short_desc = 2132017776;
        public static int location_name = 2132017777;
        public static int location_not_found = 2132017778;
        public static int map_fullscreen_title = 2132017861;
        public static int max_speed = 2132017891;
        public static int menu_ai_road_desc = 2132017892;
        public static int menu_escape_tales_desc = 2132017893;
        public static int menu_nearby_desc = 2132017894;
        public static int menu_traffic_guide_desc = 2132017895;
        public static int menu_videos_desc = 2132017896;
        public static int meter = 2132017897;
        public static int mile = 2132017898;
        public static int minute = 2132017899;
        public static int mistakes_lessons = 2132017900;
        public static int more_than_just_a_radar_detector = 2132017901;
        public static int navigate_traffic_fine_procedures = 2132017969;
        public static int nearby_locations_on_map = 2132017971;
        public static int nearest_radar = 2132017972;
        public static int nearest_radar_placeholder = 2132017973;
        public static int nearest_radar_title = 2132017974;
        public static int neon = 2132017975;
        public static int new_line_ai_road = 2132017976;
        public static int new_line_escape_ntales = 2132017977;
        public static int new_line_traffic_nguide = 2132017978;
        public static int new_line_what_nnearby = 2132017979;
        public static int nice_trip = 2132017980;
        public static int no_countries_found = 2132017981;
        public static int no_data_desc = 2132017982;
        public static int no_data_title = 2132017983;
        public static int no_gps_message = 2132017984;
        public static int no_matching_countries_found = 2132017985;
        public static int no_nearby_place_found = 2132017986;
        public static int no_nearby_radar = 2132017987;
        public static int no_radar = 2132017988;

        public static int official_languages = 2132017993;

        public static int on_resume_text = 2132018002;
        public static int onb_3_description_au = 2132018003;
        public static int onb_3_description_br = 2132018004;
        public static int onb_3_description_ca = 2132018005;
        public static int onb_3_description_de = 2132018006;
        public static int onb_3_description_es = 2132018007;
        public static int onb_3_description_fr = 2132018008;
        public static int onb_3_description_gb = 2132018009;
        public static int onb_3_description_in = 2132018010;
        public static int onb_3_description_nz = 2132018011;
        public static int onb_3_description_pt = 2132018012;
        public static int onb_3_description_ru = 2132018013;
        public static int onb_3_description_sa = 2132018014;
        public static int onb_3_description_sg = 2132018015;
        public static int onb_3_description_tr = 2132018016;
        public static int onb_3_description_us = 2132018017;
        public static int onb_3_description_za = 2132018018;
        public static int onboarding_page_1_description = 2132018019;
        public static int onboarding_page_1_title = 2132018020;
        public static int onboarding_page_2_description = 2132018021;
        public static int onboarding_page_2_title = 2132018022;
        public static int onboarding_page_3_description = 2132018023;
        public static int onboarding_page_3_title = 2132018024;
        public static int onboarding_text_1 = 2132018025;
        public static int onboarding_text_2 = 2132018026;
        public static int onboarding_title_2 = 2132018027;
        public static int our_app_save_hundreds = 2132018028;
        public static int our_smart_radar_detector_helps_you_avoid_fines_by_showing_radars_directly_on_the_map_in_real_time = 2132018029;
        public static int our_smart_radar_detector_real_time = 2132018030;
        public static int parking_lots = 2132018031;
        public static int parking_urban_driving = 2132018032;
        public static int parks = 2132018033;

        public static int pharmacies = 2132018039;

        public static int platin = 2132018190;
        public static int please_check_your_internet_connection_and_try_again = 2132018191;
        public static int please_select_a_language = 2132018192;
        public static int police_legal_encounters = 2132018193;
        public static int population = 2132018194;
        public static int premium_ai_assistant_desc = 2132018195;
        public static int premium_desc = 2132018196;
        public static int premium_give_protected = 2132018197;
        public static int premium_shortcuts_close_content_desc = 2132018198;
        public static int premium_shortcuts_title = 2132018199;
        public static int premium_traffic_fine_desc = 2132018200;
        public static int premium_welcome_cta = 2132018201;
        public static int premium_welcome_gradient = 2132018202;
        public static int premium_welcome_subtitle = 2132018203;
        public static int premium_welcome_title = 2132018204;
        public static int profile_saved = 2132018205;
        public static int project_id = 2132018206;
        public static int proper_driving_skills = 2132018207;
        public static int protected_text = 2132018208;
        public static int public_transport_stops = 2132018209;
        public static int quick_facts = 2132018210;
        public static int radar_amp_gps_premium = 2132018211;
        public static int radar_continue = 2132018212;
        public static int radar_detection_radius = 2132018213;
        public static int radar_fine_help = 2132018214;
        public static int radar_limit = 2132018215;
        public static int radar_list_short_desc = 2132018216;
        public static int radar_nav_warning_desc = 2132018217;
        public static int radar_nav_warning_title = 2132018218;
        public static int radar_nearby = 2132018219;
        public static int radar_proximity_alerts = 2132018220;
        public static int radar_speedometer = 2132018221;
        public static int radar_video = 2132018222;
        public static int radars_list = 2132018223;
        public static int radars_loading = 2132018224;
        public static int radars_on_map = 2132018225;
        public static int radars_on_map_description = 2132018226;
        public static int radars_on_map_short_desc = 2132018227;
        public static int radars_on_map_title = 2132018228;

        public static int ready_to_drive = 2132018231;
        public static int real_time_radar_alerts = 2132018232;
        public static int report_message = 2132018233;
        public static int reported_successfully = 2132018234;
        public static int rest_areas = 2132018235;
        public static int restaurants = 2132018236;
        public static int reward_dialog_text_for_menu = 2132018237;

        public static int save_money = 2132018245;
        public static int saved = 2132018246;
        public static int say_goodbye_to_fines = 2132018247;
        public static int search_country = 2132018248;

        public static int search_places_nearby = 2132018250;

        public static int see = 2132018254;
        public static int see_all = 2132018255;
        public static int see_every_radar_on_road = 2132018256;
        public static int see_every_radar_on_the_road = 2132018257;
        public static int see_your_statics = 2132018258;

        public static int send = 2132018260;
        public static int settings = 2132018261;
        public static int settings_radar = 2132018262;
        public static int settings_unit = 2132018263;
        public static int settings_volume = 2132018264;
        public static int settings_warning_animation = 2132018265;
        public static int settings_warning_voice = 2132018266;
        public static int share_text = 2132018267;
        public static int shopping_malls = 2132018268;

        public static int soon = 2132018272;
        public static int speed_limit = 2132018273;
        public static int speed_monitoring_systems = 2132018274;
        public static int speed_regulation_awareness = 2132018275;
        public static int splash_app_subtitle = 2132018276;
        public static int splash_app_title = 2132018277;
        public static int splash_text_1 = 2132018278;
        public static int splash_text_2 = 2132018279;
        public static int splash_text_3 = 2132018280;
        public static int start_journey = 2132018281;
        public static int start_new_trip = 2132018282;
        public static int start_now = 2132018283;
        public static int start_time = 2132018284;
        public static int start_trip = 2132018285;

        public static int sub_text_1 = 2132018290;
        public static int sub_text_2 = 2132018291;
        public static int sub_text_3 = 2132018292;
        public static int sub_text_4 = 2132018293;

        public static int take_photo_from_camera = 2132018296;
        public static int tap_a_badge_to_choose_your_plan_or_continue_with_the_limited_version = 2132018297;
        public static int technology_while_driving = 2132018298;
        public static int telephone_code = 2132018299;

        public static int thanks_for_using_radar_speedometer = 2132018301;
        public static int ticket = 2132018302;
        public static int time_zone = 2132018303;
        public static int to_add_stories_nplease_become_premium_first = 2132018304;

        public static int total_brief = 2132018307;
        public static int tourist_attractions = 2132018308;
        public static int traffic_challenges = 2132018309;
        public static int traffic_guide = 2132018310;
        public static int traffic_guide_short_desc = 2132018311;
        public static int traffic_ticket_help = 2132018312;
        public static int traffic_ticket_help_short_desc = 2132018313;
        public static int train_stations = 2132018314;
        public static int trip_history = 2132018315;
        public static int try_a_different_search_term = 2132018316;
        public static int try_again_rewarded = 2132018317;

        public static int unlimited = 2132018485;
        public static int unlock_ai_assistant = 2132018486;
        public static int unlock_full_radar_coverage = 2132018487;
        public static int unlock_traffic_fine_detection = 2132018488;
        public static int videos = 2132018489;
        public static int vip_support_from_developer = 2132018490;
        public static int watch_one_ad_to_unlock_forever = 2132018491;

        public static int way_cheaper_than_a_fine = 2132018493;
        public static int we_ll_alert_processes = 2132018494;
        public static int what_s_nearby = 2132018495;
        public static int whats_nearby_short_desc = 2132018496;
        public static int why_are_there_so_many_ads = 2132018497;
        public static int why_let_it_cost_you = 2132018498;
        public static int worship_places = 2132018499;
        public static int yard = 2132018500;
        public static int you_are_a_premium_member = 2132018501;
        public static int you_ve_just_seen_an_ad = 2132018502;
        public static int your_speed = 2132018503;
        public static int zero = 2132018504;
        public static int zero_coordinates = 2132018505;
    }

    public static final class style {

        private style() {
        }

        public static int Theme_Radar = 2132083376;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int[] InfoContainer = {
                2130968672,
                2130969220,
                2130969730,
                2130970053,
                2130970111,
                2130970155,
                2130970239
        };

        public static int InfoContainer_background = 0;
        public static int InfoContainer_icon = 1;
        public static int InfoContainer_paddingType = 2;
        public static int InfoContainer_text = 3;
        public static int InfoContainer_textOrientation = 4;
        public static int InfoContainer_title = 5;
        public static int InfoContainer_unit = 6;
        public static int[] OptimizedMapView = {
                2130969063,
                2130969064,
                2130969254,
                2130969718,
                2130969885
        };

        public static int OptimizedMapView_enableRotate = 0;
        public static int OptimizedMapView_enableTilt = 1;
        public static int OptimizedMapView_initialZoomLevel = 2;
        public static int OptimizedMapView_optimizedMapType = 3;
        public static int OptimizedMapView_showCompass = 4;
        public static int[] PulseMapDotView = {
                2130969758,
                2130969759,
                2130969760,
                2130969761,
                2130969762,
                2130969763
        };

        public static int PulseMapDotView_pmdv_dotRadius = 0;
        public static int PulseMapDotView_pmdv_dotStyle = 1;
        public static int PulseMapDotView_pmdv_maxPulseRadius = 2;
        public static int PulseMapDotView_pmdv_pulseCount = 3;
        public static int PulseMapDotView_pmdv_pulseDuration = 4;
        public static int PulseMapDotView_pmdv_pulseEnabled = 5;
    }
}

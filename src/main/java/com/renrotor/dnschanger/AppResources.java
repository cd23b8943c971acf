/*
 * Maps resource names to integer resource IDs, with one nested class for each kind of resource:
 * colors, dimensions, drawables, view IDs, layouts, menus, mipmaps, strings, styles and XML files.
 * Code reads a field such as AppResources.layout.activity_main and passes the int to an Android
 * API that takes a resource ID. The ints are only handles into the packaged resources; the values
 * they name live in the resource files. Every field is public static int without final, so it is
 * not a compile-time constant and each use reads the field at run time.
 */
package com.renrotor.dnschanger;

/**
 * Final with a private constructor, so the class works only as a namespace and can be neither
 * instantiated nor subclassed.
 */
public final class AppResources {
  private AppResources() {
  }

  /**
   * Color resource IDs. Each int is not a color itself; resolve it through a color lookup such as
   * Resources.getColor or ContextCompat.getColor to get the ARGB value for the current theme.
   */
  public static final class color {
    /**
     * Within each group the IDs rise in declaration order but are not contiguous, so no code
     * should derive one ID from another by adding an offset.
     */
    public static int aqua_200 = 2131034141;

    public static int aqua_700 = 2131034142;

    public static int black = 2131034147;

    public static int bt_black = 2131034154;

    public static int bt_cyan = 2131034155;

    public static int bt_danger = 2131034156;

    public static int bt_dark = 2131034157;

    public static int bt_gray = 2131034158;

    public static int bt_green = 2131034159;

    public static int bt_info = 2131034160;

    public static int bt_light = 2131034161;

    public static int bt_olive = 2131034162;

    public static int bt_orange = 2131034163;

    public static int bt_pink = 2131034164;

    public static int bt_primary = 2131034165;

    public static int bt_purple = 2131034166;

    public static int bt_red = 2131034167;

    public static int bt_secondary = 2131034168;

    public static int bt_success = 2131034169;

    public static int bt_transparent = 2131034170;

    public static int bt_warning = 2131034171;

    public static int bt_white = 2131034172;

    public static int bt_yellow = 2131034173;

    public static int btn_info = 2131034174;

    public static int btn_servers = 2131034175;

    public static int cardview_bg = 2131034180;

    public static int dialog_ping_bg = 2131034234;

    public static int dialog_title = 2131034235;

    public static int dialog_title_background = 2131034236;

    public static int dialog_title_divider = 2131034237;

    public static int ic_launcher_background = 2131034248;

    public static int icon_tint_default = 2131034249;

    public static int item_address = 2131034250;

    public static int primary_200 = 2131034908;

    public static int primary_400 = 2131034909;

    public static int secondary_200 = 2131034920;

    public static int secondary_400 = 2131034921;

    public static int switch_bg = 2131034926;

    public static int switch_off_stroke = 2131034927;

    public static int switch_on_stroke = 2131034928;

    public static int switch_thumb_off = 2131034935;

    public static int switch_thumb_on = 2131034936;

    public static int switch_thumb_stroke_off = 2131034937;

    public static int text_secondary = 2131034938;

    public static int white = 2131034941;

    /**
     * Each group has a private constructor like this one, so every group holds static fields only.
     */
    private color() {
    }
  }

  /**
   * Dimension IDs; Resources.getDimension or getDimensionPixelSize turns one into a size in pixels
   * for the current display density.
   */
  public static final class dimen {
    public static int switch_border = 2131100450;

    public static int switch_border_thumb = 2131100451;

    public static int switch_height = 2131100452;

    public static int switch_thumb_size = 2131100453;

    public static int switch_width = 2131100454;

    private dimen() {
    }
  }

  /**
   * Drawable IDs for images, selectors and other drawables, loaded through Resources.getDrawable
   * or ContextCompat.getDrawable, or set on a view by ID.
   */
  public static final class drawable {
    public static int ic_add = 2131165339;

    public static int ic_delete = 2131165350;

    public static int ic_edit = 2131165351;

    public static int ic_help = 2131165352;

    public static int ic_info = 2131165353;

    public static int ic_notification_120 = 2131165363;

    public static int ic_servers = 2131165365;

    public static int ic_share = 2131165366;

    public static int ic_speed = 2131165367;

    public static int logo_120px = 2131165369;

    public static int selector_cardview = 2131165443;

    public static int selector_switch = 2131165444;

    public static int splash_screen = 2131165445;

    public static int thumb_switch = 2131165447;

    private drawable() {
    }
  }

  /**
   * View IDs, looked up with findViewById in the hierarchy that was inflated. An ID alone does not
   * say which layout holds the view, so a lookup in the wrong hierarchy returns null.
   */
  public static final class id {
    /**
     * All the groups share the type int, so passing an ID from the wrong group, such as a string
     * ID to findViewById, still compiles but fails or returns null at run time.
     */
    public static int bannerContainer = 2131230812;

    public static int box_dns_info = 2131230825;

    public static int btnAdd = 2131230826;

    public static int btnInfo = 2131230827;

    public static int btnSaveServer = 2131230828;

    public static int btnSettings = 2131230829;

    public static int btn_edit = 2131230830;

    public static int btn_ping = 2131230831;

    public static int btn_remove = 2131230832;

    public static int connectStatus = 2131230858;

    public static int connectSwitch = 2131230859;

    public static int dialogRoot = 2131230887;

    public static int dialog_dns_info = 2131230889;

    public static int dialog_dns_primary = 2131230890;

    public static int dialog_dns_secondary = 2131230891;

    public static int dialog_info_content = 2131230892;

    public static int dialog_info_title = 2131230893;

    public static int divider = 2131230901;

    public static int divider2 = 2131230902;

    public static int divider3 = 2131230903;

    public static int divider4 = 2131230904;

    public static int dnsAddress = 2131230905;

    public static int dnsName = 2131230906;

    public static int fragmentContainer = 2131230947;

    public static int inputDnsName = 2131230979;

    public static int inputDnsPrimary = 2131230980;

    public static int inputDnsSecondary = 2131230981;

    public static int itemContainer = 2131230985;

    public static int layoutDnsName = 2131230991;

    public static int layoutDnsPrimary = 2131230992;

    public static int layoutDnsSecondary = 2131230993;

    public static int mainContainer = 2131231006;

    public static int nav_exit = 2131231066;

    public static int nav_info = 2131231067;

    public static int nav_more_apps = 2131231068;

    public static int nav_rate = 2131231069;

    public static int nav_report = 2131231070;

    public static int nav_settings = 2131231071;

    public static int nav_share = 2131231072;

    public static int parentItemContainer = 2131231114;

    public static int recycler_view = 2131231135;

    public static int scroll_view = 2131231154;

    public static int selectedServer = 2131231170;

    public static int swipe_layout = 2131231211;

    public static int textView2 = 2131231234;

    public static int textView4 = 2131231235;

    public static int txt_complete = 2131231264;

    public static int txt_process = 2131231265;

    private id() {
    }
  }

  /**
   * Layout IDs, passed to setContentView or a LayoutInflater to build a view hierarchy, which then
   * resolves the view IDs above.
   */
  public static final class layout {
    public static int activity_about_us = 2131427356;

    public static int activity_add_server = 2131427357;

    public static int activity_main = 2131427358;

    public static int activity_servers = 2131427359;

    public static int layout_dialog_info = 2131427380;

    public static int layout_dialog_ping = 2131427381;

    public static int layout_listitem = 2131427382;

    public static int layout_server_info = 2131427383;

    private layout() {
    }
  }

  /**
   * A single menu ID, passed to a MenuInflater when options are created.
   */
  public static final class menu {
    public static int menu_actionbar = 2131558400;

    private menu() {
    }
  }

  /**
   * Launcher icon IDs stored as mipmap resources; each variant has its own ID, so asking for one
   * does not return another.
   */
  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;

    private mipmap() {
    }
  }

  /**
   * String IDs. Context.getString or Resources.getString resolves each to text, choosing the
   * translation for the device locale when one exists.
   */
  public static final class string {
    public static int about = 2131820572;

    public static int activity_add_server_title = 2131820573;

    public static int activity_servers_title = 2131820574;

    public static int activity_settings_title = 2131820575;

    public static int activity_update_server_title = 2131820576;

    public static int app_inactive_content = 2131820578;

    public static int app_inactive_title = 2131820579;

    public static int app_name = 2131820580;

    public static int ask_again = 2131820582;

    public static int btn_add_server = 2131820589;

    public static int btn_update_server = 2131820590;

    public static int btn_use_it = 2131820591;

    public static int cancel = 2131820599;

    public static int close = 2131820604;

    /**
     * Entries like this one and the google_ and gcm_ fields below are read through getString like
     * any other string; the int is only the ID, not the value.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820605;

    public static int connected = 2131820624;

    public static int connecting = 2131820625;

    public static int contact_summary = 2131820626;

    public static int contact_title = 2131820627;

    public static int developer = 2131820629;

    public static int developer_summary = 2131820630;

    public static int developer_title = 2131820631;

    public static int dialog_custom_dns_success = 2131820632;

    public static int dialog_custom_dns_title = 2131820633;

    public static int dialog_dns_connect = 2131820634;

    public static int dialog_dns_save = 2131820635;

    public static int disconnected = 2131820636;

    public static int dns_1 = 2131820637;

    public static int dns_1_hint = 2131820638;

    public static int dns_2 = 2131820639;

    public static int dns_2_hint = 2131820640;

    public static int dns_already_exists = 2131820641;

    public static int dns_disconnected = 2131820642;

    public static int dns_edit_server_success = 2131820643;

    public static int dns_name = 2131820644;

    public static int dns_name_hint = 2131820645;

    public static int dns_name_required = 2131820646;

    public static int dns_primary = 2131820647;

    public static int dns_primary_not_reachable = 2131820648;

    public static int dns_primary_required = 2131820649;

    public static int dns_secondary = 2131820650;

    public static int dns_secondary_not_reachable = 2131820651;

    public static int email_contact = 2131820652;

    public static int email_report = 2131820653;

    public static int exit = 2131820656;

    public static int exit_message = 2131820657;

    public static int exit_title = 2131820658;

    public static int fetch_failed = 2131820663;

    public static int gcm_defaultSenderId = 2131820664;

    public static int go_settings = 2131820665;

    public static int google_api_key = 2131820666;

    public static int google_app_id = 2131820667;

    public static int google_crash_reporting_api_key = 2131820668;

    public static int google_storage_bucket = 2131820669;

    public static int info_message = 2131820672;

    public static int info_title = 2131820673;

    public static int invalid_primary_dns = 2131820674;

    public static int invalid_secondary_dns = 2131820675;

    public static int link_apps = 2131820677;

    public static int link_privacy = 2131820678;

    public static int link_website = 2131820679;

    public static int loading_servers = 2131820680;

    public static int nav_about = 2131820781;

    public static int nav_exit = 2131820782;

    public static int nav_info = 2131820783;

    public static int nav_more_apps = 2131820784;

    public static int nav_rate_us = 2131820785;

    public static int nav_report = 2131820786;

    public static int nav_settings = 2131820787;

    public static int nav_share = 2131820788;

    public static int no_network = 2131820789;

    public static int permission_denied_msg = 2131820796;

    public static int permission_denied_title = 2131820797;

    public static int permission_required = 2131820798;

    public static int permission_required_msg = 2131820799;

    public static int permission_required_title = 2131820800;

    public static int pref_about = 2131820801;

    public static int pref_contact_summary = 2131820802;

    public static int pref_contact_title = 2131820803;

    public static int pref_developer_summary = 2131820804;

    public static int pref_developer_title = 2131820805;

    public static int pref_general = 2131820806;

    public static int pref_links = 2131820807;

    public static int pref_more_apps = 2131820808;

    public static int pref_night_title = 2131820809;

    public static int pref_privacy = 2131820810;

    public static int pref_rate_us = 2131820811;

    public static int pref_reset_summary = 2131820812;

    public static int pref_reset_title = 2131820813;

    public static int pref_version_summary = 2131820814;

    public static int pref_version_title = 2131820815;

    public static int pref_website = 2131820816;

    public static int project_id = 2131820818;

    public static int report_email = 2131820819;

    public static int report_subject = 2131820820;

    public static int server_is_removed = 2131820825;

    public static int server_remove_failed = 2131820826;

    public static int servers_update_success = 2131820827;

    public static int share_app_msg = 2131820828;

    public static int stop_dns = 2131820832;

    public static int try_again = 2131820834;

    public static int update_failed_msg = 2131820835;

    public static int update_failed_title = 2131820836;

    public static int version_summary = 2131820839;

    public static int version_title = 2131820840;

    public static int yes = 2131820841;

    private string() {
    }
  }

  /**
   * Style IDs, applied through setTheme or passed to dialog builders that accept a theme resource
   * ID. setTheme must run before the content view is inflated, or the views already built keep the
   * old theme.
   */
  public static final class style {
    public static int DarkDialogTheme = 2131886371;

    public static int SplashTheme = 2131886516;

    public static int Theme_DNSChanger = 2131886659;

    private style() {
    }
  }

  /**
   * XML resource IDs; Resources.getXml returns a parser over the packaged file.
   */
  public static final class xml {
    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    /**
     * Preference screens are built from an XML resource ID like this one, for example through
     * setPreferencesFromResource.
     */
    public static int root_preferences = 2132017154;

    private xml() {
    }
  }
}

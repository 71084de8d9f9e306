/*
 * Process-wide static settings that the activities read and change at runtime: ad and screen
 * toggles, counters, and the texts for the error and custom popup screens. The values written here
 * are only the starting values, since any code can overwrite these fields while the app runs.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.content.Context;

public class AppConst {

    public static Context sContext = null;

    public static boolean show_startApp_ads = true;
    public static boolean show_no_ads = false;
    /**
     * When true, the Join button in FirstActivity opens MainActivity and finishes, and it skips
     * the name and language checks.
     */
    public static boolean show_error_activity = false;
    public static boolean show_no_image=false;
    public static boolean show_ads_in_chat = true;
    public static boolean no_limit_chat=true;
    public static boolean show_splash_ads = true;
    public static boolean show_custom_popup = false;
    public static boolean show_banner_pager = false;
    /**
     * ImagePagerAcitivity adds one to this each time a chat is started from the pager.
     */
    public static int chatCount = 1;

    public static boolean welcome_full_ads = true;
    public static boolean show_full_page_ads = true;
    public static boolean pager_full_ads = false;



    public static boolean bot_mood = true;
    public static boolean show_appnext_ads = true;
    public static boolean show_add_photo = true;
    public static boolean show_new_app_dialog = false;

    public static int repeat_ads_count = 5;
    /**
     * Starting hearts for a user with no stored count; FirstActivity treats 0 as 30.
     */
    public static int free_hearts_count = 30;
    public static int rate_me = 4;
    public static int custom_popup_freq = 3;
    public static int return_ad_freq = 2;

//for error activity
    public static String error_message = "Please install a newer version of the app to enjoy chatting!";
    public static String new_app_package_name = "chat.appfactory360.com.lovechat";
    public static String share_app_package_name = "chat.appfactory360.com.lovechat";
    public static String nav_1="male";


    //for custom popup
    public static String custom_message = "Please install a newer version of the app to enjoy chatting!";
    public static String custom_action = "Install Now";
    public static String custom_img_link = "default_image";

    public static int show_user_offline_count = 3;

}

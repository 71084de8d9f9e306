/*
 * Static helpers shared across screens, mostly reading and writing one private SharedPreferences
 * file under PREF_APP_NAME. Each accessor fetches the preferences again into the static pref field
 * before using them, so no call depends on an earlier one. Missing keys get different defaults per
 * helper: -1 for hearts, 1 for integer keys, "notfound" for strings, "notset" for the user id and
 * "default_image" for the profile image. Writes use commit, which saves to disk before returning.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class Util {

    /**
     * Key names meant for the generic integer helpers below.
     */
    public static final String SPREF_MESSAGE_COUNT = "message_count";
    public static final String SPREF_CHATTING_COUNT = "chatting_count";

    private static  final String PREF_APP_NAME = "LoveChat";
    private static  final String HEARTS_COUNT ="hearts_count";
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
    public static final String SPREF_PROFILE_IMG_URI = "profile_img_uri";



    public static List<User> puserList =null;

    /**
     * Writes one sample user at the database root under a key that push generates on the client,
     * which is also stored as the user's id.
     */
    public static void storeDataInFireBase() {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();
        String userId = myRef.push().getKey();
        User user = new User(userId,"Sample User", "default_image", 22,"Boston","english");
        myRef.child(userId).setValue(user);

    }

    /**
     * Returns the share intent only; the caller must start it. It links to the package stored
     * under FirstActivity.SHARE_APP_NAME, falling back to this app's own package name.
     */
    public static Intent shareTheApp(Context context) {

        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        String app_package = pref.getString(FirstActivity.SHARE_APP_NAME,context.getPackageName());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("Chat with people worldwide with LoveChat. Spread Love!. https://play.google.com/store/apps/details?id=%s",app_package));
        String shareSubject ="Download this app now!";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        return shareIntent;
    }

    public static boolean isInternetConnected(Context context) {
        ConnectionDetector cd = new ConnectionDetector(context);
        return cd.isConnectingToInternet();
    }
    /**
     * -1 means the balance was never stored, which callers can tell apart from a real balance of
     * zero.
     */
    public static int getUserHeartsCount(Context context){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        editor = pref.edit();
        return pref.getInt(HEARTS_COUNT,-1);

    }
    public static void updateUserHeartsBalance(Context context, int newHeartsBalance){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        editor = pref.edit();
        editor.putInt(HEARTS_COUNT,newHeartsBalance);
        editor.commit();

    }

    /**
     * The context must be able to host a dialog, such as an activity; EARN opens BuyActivity and
     * CANCEL only dismisses.
     */
    public static void showEarnDialogBox(final Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("0 Hearts Balance")
                .setMessage("Earn Some Hearts Balance to continue enjoy chatting.")
                .setPositiveButton("EARN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent it = new Intent(context,BuyActivity.class);
                        // Started from the application context, so a new task is required.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(it);
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        alertDialog.create().show();

    }

    /**
     * Absent keys read as 1, so a counter such as SPREF_MESSAGE_COUNT starts at 1 before its first
     * update.
     */
    public static int getPrefIntegerKeyValue(Context context, String key) {
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        return pref.getInt(key,1);
    }

    public static void updatePrefIntegerKeyValue(Context context, String key, int newValue) {
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        SharedPreferences.Editor editorPrefs = pref.edit();
        editorPrefs.putInt(key,newValue);
        editorPrefs.commit();
    }

    /**
     * "notfound" is returned for a missing key, so callers compare against that text, not null.
     */
    public static String getPrefStringKeyValue(Context context, String key){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        return pref.getString(key,"notfound");
    }

    public static void updateStringSharePref(Context context, String key,String newValue){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        SharedPreferences.Editor editorPrefs = pref.edit();
        editorPrefs.putString(key,newValue);
        editorPrefs.commit();
    }

    /**
     * A missing image maps to "default_image", the same placeholder name storeDataInFireBase gives
     * its sample user.
     */
    public static String getUserProfileUri(Context context){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        String img_uri = pref.getString(SPREF_PROFILE_IMG_URI,"notfound");
        if(img_uri.equalsIgnoreCase("notfound")){
            img_uri ="default_image";
        }
        return img_uri;

    }
    /**
     * The "notset" default is the first-run marker that StartActivity checks before making a UUID.
     */
    public static String getUserId(Context context){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        return pref.getString("user_id","notset");
    }
    public static void updateUserId(Context context, String user_id){
        pref = context.getSharedPreferences(PREF_APP_NAME, 0);
        SharedPreferences.Editor editorPrefs = pref.edit();
        editorPrefs.putString("user_id",user_id);
        editorPrefs.commit();
    }


}

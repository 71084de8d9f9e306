/*
 * Splash screen that loads remote configuration, copies it into the static AppConst fields and
 * then hands over to FirstActivity. onCreate enables developer mode, sets the XML defaults,
 * animates the title and starts the fetch. It also gives the device a random user id on first run.
 * The fetch callback runs whether the fetch succeeded or not, and it alone starts FirstActivity
 * and closes the splash. Other screens read the settings from AppConst only after they are copied.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.UUID;

public class StartActivity extends AppCompatActivity {

    private FirebaseRemoteConfig mRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode lets fetchWelcome use a zero cache age, so each launch asks the server
        // instead of using a cached copy.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mRemoteConfig.setConfigSettings(config);
        // Defaults from the XML resource are what the getters return for any key that has never
        // been fetched and activated.
        mRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        Animation hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.splash_animation);
        TextView name = (TextView) findViewById(R.id.title);
        name.startAnimation(hyperspaceJump);
        // The repeat count is set on the animation already running, so the title keeps animating
        // while the fetch is in flight.
        hyperspaceJump.setRepeatCount(Animation.INFINITE);

        // The fetch is asynchronous; its listener runs on the main thread only after onCreate
        // returns, so the user id below is stored before FirstActivity starts.
        fetchWelcome();

        // "notset" is the default Util.getUserId returns when no id is stored, so a UUID is made
        // once per install and reused on later launches.
        if(Util.getUserId(getApplicationContext()).equalsIgnoreCase("notset")) {
            String user_id = UUID.randomUUID().toString();
            Util.updateUserId(getApplicationContext(), user_id);
        }
    }

    private void fetchWelcome() {

        // Cached config older than this many seconds is considered expired.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that
        // each fetch goes to the server.
        if (mRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            // The settings set in onCreate turn developer mode on, so with this activity the
            // expiration is always zero.
            cacheExpiration = 0;
        }
        // The listener is not tied to this activity, so it still runs if the splash stops before
        // the fetch completes.
        mRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Once the config is successfully fetched it must be activated before newly fetched
                            // values are returned.
                            mRemoteConfig.activateFetched();
                        } else {
                            // After a failed fetch the values below are the ones activated
                            // earlier, or the XML defaults if nothing was ever activated.
                            Log.i("TAG", "********************** fetch failed ");
                        }
                        AppConst.new_app_package_name = mRemoteConfig.getString("new_app_package_name");
                        // The numeric settings are stored as strings and parsed here; an empty or
                        // non-numeric value throws NumberFormatException, which ends the callback
                        // before FirstActivity is started.
                        AppConst.repeat_ads_count = Integer.parseInt(mRemoteConfig.getString("repeat_ads_count"));
                        AppConst.error_message = mRemoteConfig.getString("error_message");

                        AppConst.show_new_app_dialog = mRemoteConfig.getBoolean("show_new_app_dialog");
                        AppConst.show_no_ads = mRemoteConfig.getBoolean("show_no_ads");
                        AppConst.show_no_image = mRemoteConfig.getBoolean("show_no_image");
                        AppConst.show_error_activity = mRemoteConfig.getBoolean("show_error_activity");

                        AppConst.welcome_full_ads = mRemoteConfig.getBoolean("welcome_full_ads");
                        AppConst.pager_full_ads = mRemoteConfig.getBoolean("pager_full_ads");
                        AppConst.no_limit_chat = mRemoteConfig.getBoolean("no_limit_chat");
                        AppConst.show_ads_in_chat = mRemoteConfig.getBoolean("show_ads_in_chat");

                        AppConst.show_appnext_ads = mRemoteConfig.getBoolean("show_appnext_ads");
                        AppConst.show_banner_pager = mRemoteConfig.getBoolean("show_banner_pager");

                        AppConst.show_custom_popup = mRemoteConfig.getBoolean("show_custom_popup");
                        AppConst.show_splash_ads = mRemoteConfig.getBoolean("show_splash_ads");
                        AppConst.custom_message = mRemoteConfig.getString("custom_message");
                        AppConst.custom_img_link = mRemoteConfig.getString("custom_img_link");
                        AppConst.custom_action = mRemoteConfig.getString("custom_action");
                        AppConst.custom_popup_freq = Integer.parseInt(mRemoteConfig.getString("custom_popup_freq"));
                        AppConst.return_ad_freq = Integer.parseInt(mRemoteConfig.getString("return_ad_freq"));

                        AppConst.show_user_offline_count = Integer.parseInt(mRemoteConfig.getString("show_user_offline_count"));

                        Log.i("TAG", "********************** custom_popup_freq " + AppConst.custom_popup_freq);
                        Log.i("TAG", "********************** return_ad_freq " + AppConst.return_ad_freq);
                        Log.i("TAG", "********************** show_custom_popup " + AppConst.show_custom_popup);

                        // The raw string is printed before parsing, so a bad value shows in the
                        // log ahead of any NumberFormatException.
                        System.out.println(mRemoteConfig.getString("free_hearts_count"));
                        AppConst.free_hearts_count = Integer.parseInt(mRemoteConfig.getString("free_hearts_count"));
                        Log.i("TAG", "********************** Hearts from remote config "+AppConst.free_hearts_count);

                        // Navigation comes last so that FirstActivity reads filled AppConst
                        // fields; finish keeps the splash off the back stack.
                        Intent intent = new Intent(StartActivity.this, FirstActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}

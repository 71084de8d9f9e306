/*
 * Entry screen where the user enters a name and picks a language before going on to the user list.
 * onCreate sets up StartApp ads and an optional splash, the language spinner, the Firebase Remote
 * Config defaults and a clickable Terms link, and it restores a saved name. The spinner callback
 * stores the chosen language. The Join button checks the input, and then startChatterActivity
 * saves the hearts, name and share name to the "LoveChat" preferences and moves on to
 * UserListActivity. The preferences editor is created in onCreate and shared by the spinner
 * callback and the join path.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.skyfishjy.library.RippleBackground;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.varunest.sparkbutton.SparkButton;

import live.girls.chatrooms.hot.love.dating.livechat.Notifications.Token;

public class FirstActivity extends Activity implements AdapterView.OnItemSelectedListener{

    private static final String PREF_NAME = "LoveChat";
    private static String HEARTS_COUNT = "hearts_count";
    public static String SHARE_APP_NAME = "share_app_name";
    EditText username;
    private int heartsAvailable;
    private String name,langugageSelected;
    private FirebaseRemoteConfig mRemoteConfig;
    private boolean showWelcomeFullAds = false;

    private final String TAG = FirstActivity.class.getSimpleName();
    private String nav_config,share_app_name;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised with age 25 and female gender as ad preferences before the
        // splash calls below use the SDK.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setAge(25).setGender(SDKAdPreferences.Gender.FEMALE));//init startApp
        // AppConst.show_splash_ads decides between a splash that uses the activity_start layout as
        // its custom screen and turning the splash off.
        if(AppConst.show_splash_ads){
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.USER_DEFINED)
                         .setCustomScreen(R.layout.activity_start));
        }else {
           StartAppAd.disableSplash();
        }
        setContentView(R.layout.activity_splash);
        final Spinner staticSpinner = (Spinner) findViewById(R.id.static_spinner);
        // This activity listens to the spinner; onItemSelected puts the chosen entry into
        // langugageSelected, which the Join check reads.
        staticSpinner.setOnItemSelectedListener(FirstActivity.this);
        final ArrayAdapter< CharSequence > staticAdapter = ArrayAdapter.createFromResource(this, R.array.lang_array,android.R.layout.simple_spinner_item);
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is turned on, and in-app defaults come from remote_config_defaults, so
        // lookups return those defaults until other values are activated.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(true).build();
        mRemoteConfig.setConfigSettings(remoteConfigSettings);
        mRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        staticSpinner.setAdapter(staticAdapter);

        username = (EditText) findViewById(R.id.userName);
        TextView terms = (TextView)findViewById(R.id.textView2);
        String text = "By tapping Join, you agree to our Terms.";
        SpannableString spannableString = new SpannableString( text );
//clickable text
        ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url = "https://terms.example/terms-and-condition";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
        };
        // The end offset 40 equals the length of the text, so any change to the sentence must move
        // both offsets with it.
        spannableString.setSpan(clickableSpan, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );//span covers "Terms."
        terms.setText( spannableString );
        terms.setMovementMethod( LinkMovementMethod.getInstance() );

       pref = getApplicationContext().getSharedPreferences(PREF_NAME, 0); // 0 - for private mode
       editor = pref.edit();
        // "not found" is the default that marks a missing value; a saved name that equals it,
        // ignoring case, is not restored into the field.
        String username_saved = pref.getString("userName","not found");
        if(!username_saved.equalsIgnoreCase("not found")){
            username.setText(username_saved);
        }

        RippleBackground rippleBackground=(RippleBackground)findViewById(R.id.content);
        SparkButton button = (SparkButton) findViewById(R.id.centerImage);
        rippleBackground.startRippleAnimation();
        button.playAnimation();


        //listen event from this activity
        Button join = (Button)findViewById(R.id.btn_send);
        join.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                name = username.getText().toString().trim();
                // The checks run in this order: the error-activity flag comes first, then a name
                // that is empty after trimming (for example, only spaces), then the "Select"
                // language entry. Only input that passes all three reaches startChatterActivity.
                if(AppConst.show_error_activity) {
                    showErrorActivity();
                }
                else if(TextUtils.isEmpty(name)) {
                    Snackbar.make(v, "Enter username", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else if(langugageSelected.equalsIgnoreCase("Select")) {
                    Snackbar.make(v, "Select your language preference", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
                else {
                    startChatterActivity();
                }
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        langugageSelected = parent.getItemAtPosition(position).toString();
        // "Select" stands for no choice and is not saved; any other entry is written under
        // user_lang with commit, which writes synchronously.
        if(!langugageSelected.equalsIgnoreCase("Select")) {
            editor.putString("user_lang", langugageSelected);
            editor.commit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    /**
     * Finishing this activity means Back does not return to the entry screen from MainActivity.
     */
    public void showErrorActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void startChatterActivity() {
        int heartsCount = Util.getUserHeartsCount(this);
        // A stored count of -1 gets the starting allowance: AppConst.free_hearts_count, or 30 when
        // that is 0 (0 gives 30, 50 gives 50). Any other count is kept as it is.
        if (heartsCount == -1) {
            if (AppConst.free_hearts_count == 0) {
                heartsAvailable = 30;
            } else {
                heartsAvailable = AppConst.free_hearts_count;
            }
        }else{
            heartsAvailable = heartsCount;
        }
        // With no share name set, the app's own package name is stored instead.
        if(share_app_name == null){
            share_app_name=this.getPackageName();
        }
        // All three values go out in one synchronous commit before UserListActivity starts, and
        // finish drops this screen from the back stack.
        editor.putInt(HEARTS_COUNT,heartsAvailable);
        editor.putString("userName",name);
        editor.putString(SHARE_APP_NAME,share_app_name);
        editor.commit();
        Intent intent = new Intent(getApplicationContext(), UserListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Writes the given token, wrapped in a Token, to Tokens/<id from Util.getUserId> under a fixed
     * root key in the Firebase Realtime Database, replacing any earlier value at that path.
     */
    private void updateToken(String token){
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference tokens = database.getReference("-KcvZdVRqjaWbzLb2JkD").child("Tokens");
        Token token1 = new Token(token);
        tokens.child(Util.getUserId(getApplicationContext())).setValue(token1);
    }
}

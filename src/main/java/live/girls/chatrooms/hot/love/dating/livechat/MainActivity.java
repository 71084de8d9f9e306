/*
 * Shows the configured error text and sends the user to a store listing. Tapping the update button
 * builds the store details address from AppConst.new_app_package_name and starts a view intent for
 * it, which any app that handles that address can open.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Error screen: shows AppConst.error_message and offers the store page of
 * AppConst.new_app_package_name.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView message = (TextView) findViewById(R.id.error_message);
        message.setText(AppConst.error_message);
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is appended as the id query value as it is, without encoding.
                String url = "https://play.google.com/store/apps/details?id=" + AppConst.new_app_package_name;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}

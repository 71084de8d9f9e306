package live.girls.chatrooms.hot.love.dating.livechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened by the earn dialog's EARN: shows the current hearts balance.
 */
public class BuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        TextView hearts = (TextView) findViewById(R.id.hearts);
        // The balance is read once, when the screen is created, and does not change while it stays
        // open.
        hearts.setText("Hearts balance: " + Util.getUserHeartsCount(this));
    }
}

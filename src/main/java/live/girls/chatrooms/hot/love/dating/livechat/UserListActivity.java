/*
 * Shows the saved user name and heart balance, then fills the profile list. It resets the static
 * Util.puserList, binds an adapter to that same list object, reads the database root once, and
 * appends each child as a User before refreshing the list. The share button opens a chooser over
 * the intent that Util.shareTheApp builds.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * The profiles stored under the database root, kept in Util.puserList, with the saved name and
 * hearts balance; a tapped profile opens in the photo pager.
 */
public class UserListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        TextView userName = (TextView) findViewById(R.id.user_name);
        userName.setText(Util.getPrefStringKeyValue(this, "userName"));
        TextView hearts = (TextView) findViewById(R.id.hearts);
        hearts.setText("Hearts: " + Util.getUserHeartsCount(this));

        // A new list on each creation drops profiles left from an earlier visit. The adapter is
        // given this exact object, so rows added later appear once it is notified.
        Util.puserList = new ArrayList<>();
        final UserListAdapter adapter = new UserListAdapter(this, Util.puserList, Glide.with(this));
        RecyclerView userList = (RecyclerView) findViewById(R.id.user_list);
        userList.setLayoutManager(new LinearLayoutManager(this));
        userList.setAdapter(adapter);
        // The read runs once, so profiles added to the database afterwards appear only when this
        // screen is created again.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    Util.puserList.add(child.getValue(User.class));
                }
                // Each direct child of the root becomes one row. The whole list is refreshed once,
                // after the loop, instead of once per item.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Intent.createChooser(Util.shareTheApp(UserListActivity.this), "Share via"));
            }
        });
    }
}

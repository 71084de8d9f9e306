/*
 * Full-screen pager over the users in Util.puserList, opened at the index passed in the "position"
 * extra. onCreate builds one ImageView per user and loads each photo with Glide. If a load fails,
 * it retries through a storage URL. It then hands the views to ImagePagerAdapter and sets up the
 * start-chat button, which opens MessagingThreadActivity with the user on the current page. The
 * pages follow the order of the list, and that is why the current page index can pick the right
 * user.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAcitivity extends Activity{

    ViewPager viewpager;
    ImagePagerAdapter pageradapter;
    int position;
    private int bot_views = 0;
    private final String TAG = ImagePagerAcitivity.class.getSimpleName();
    Drawable mDefaultImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("ViewPager");
        setContentView(R.layout.view_pager);
        mDefaultImage = getResources()
                .getDrawable(R.drawable.user_default);
        Log.i(TAG,"AppConst.pager_full_ads : "+AppConst.pager_full_ads);
        Log.i(TAG,"AppConst.show_banner_pager : "+AppConst.show_banner_pager);


        Intent intent = getIntent();
        position = intent.getExtras().getInt("position");
        RequestManager mRequestManager = Glide.with(this);
        bot_views = Util.getPrefIntegerKeyValue(getApplicationContext(),Util.SPREF_CHATTING_COUNT);

        // Here the adapter only supplies the page count, while each image comes from
        // Util.puserList at the same index, so that count must stay within the list's size.
        final UserListAdapter imageAdapter = new UserListAdapter(ImagePagerAcitivity.this, Util.puserList, mRequestManager);
        List<ImageView> images = new ArrayList<>();
        for(int i=0;i<imageAdapter.getItemCount();i++){
            final ImageView imageView = new ImageView(this);
            // "default_image" marks a user without a photo; such a user gets the bundled
            // user_default drawable instead of a network load.
            if(!"default_image".equals(Util.puserList.get(i).getImageUrl())) {
                // The index is copied to a final local so that the anonymous listener can read it.
                final int finalI = i;
                Glide.with(getApplicationContext()).load(Util.puserList.get(i).getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                System.out.println(" Image loading has failed");
                                // retry through the storage download URL built from the raw path
                                String fcBaseUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/";
                                String fcUrlSuffix = "?alt=media&token=YOUR_STORAGE_TOKEN";
                                Glide.with(getApplicationContext()).load(fcBaseUrl + Util.puserList.get(finalI).getRawImagePath() + fcUrlSuffix)
                                        .centerCrop()
                                        .error(mDefaultImage)
                                        .into(imageView);
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded image into the view as
                                // usual.
                                return false;
                            }
                        })
                        .into(imageView);
            }else{
                Glide.with(getApplicationContext())
                        .load(R.drawable.user_default)
                        .centerCrop()
                        .into(imageView);
            }
            images.add(imageView);
        }
        pageradapter=new ImagePagerAdapter(images);
        viewpager = (ViewPager)findViewById(R.id.pager);
        viewpager.setAdapter(pageradapter);

        // The pager opens on the page the user tapped in the list.
        viewpager.setCurrentItem(position);
        CircleImageView startChat=(CircleImageView)findViewById(R.id.startChat);

        startChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppConst.chatCount is static, so this count lasts across screens for the life of
                // the process.
                AppConst.chatCount++;
                Log.d("TAG","-------------------------------$$$$$$---- "+AppConst.chatCount);
                startChatRoomActivity();
            }
        });
    }

    private void startChatRoomActivity(){
        Intent chat = new Intent(getApplicationContext(), MessagingThreadActivity.class);
        // The user on the current page is passed as the "botUser" extra, and finishing closes the
        // pager so that Back skips it.
        chat.putExtra("botUser", Util.puserList.get(viewpager.getCurrentItem()));
        startActivity(chat);
        finish();
    }
}

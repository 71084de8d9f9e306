/*
 * RecyclerView adapter for a chat between the app user and one bot user. getItemViewType sorts the
 * rows by sender, and onCreateViewHolder picks a layout from that type. onBindViewHolder shows
 * each message as text, as the bot's profile or hot image, or as a local image URI, and then adds
 * a sender name and a timestamp formatted by getTimeStamp. The adapter keeps the caller's message
 * list itself rather than a copy, so changes the caller makes to it show up in later counts and
 * binds.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessagingThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = MessagingThreadAdapter.class.getSimpleName();
    private int SELF = -100;
    private ArrayList<Message> messageArrayList;
    private User botUser;
    private Context mContext;

    /**
     * Finds the message and timestamp views once for each inflated row, so binding does not have
     * to search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView message, timestamp;

        public ViewHolder(View view) {
            super(view);
            message = (TextView) itemView.findViewById(R.id.message);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
        }
    }

    public MessagingThreadAdapter(Context mContext, ArrayList<Message> messageArrayList, User botUser) {
        this.mContext = mContext;
        this.messageArrayList = messageArrayList;
        this.botUser = botUser;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Any type other than SELF, which means a bot message, inflates chat_item_self; SELF rows,
        // which are everyone else's messages, inflate chat_item_other.
        if (viewType != SELF) {
            // self message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        } else {
            // SENDER message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messageArrayList.get(position);
        // Messages not from the bot get SELF (-100), which no position equals. Bot messages return
        // their own position as the type.
        if (!message.getUserId().equals(botUser.getId()) ) {
            return SELF;
        }

        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Message message = messageArrayList.get(position);
        String msg = message.getMessage();
        final TextView textView = ((ViewHolder) holder).message;

        // Two command texts stand for pictures, compared ignoring case: "show_user_ppic" shows the
        // bot's image URL and "show_user_hot_pic" shows its hot image URL.
        if(msg.equalsIgnoreCase("show_user_ppic") || msg.equalsIgnoreCase("show_user_hot_pic")) {
            String image_url = botUser.getImageUrl();
            if(msg.equalsIgnoreCase("show_user_hot_pic")) {
                image_url = botUser.getHotImageUrl() ;
            }

            // Clearing the view and emptying its text first keeps a recycled holder from showing
            // its earlier message while the image loads; the bitmap is fitted into 300 by 200 and
            // set as the top compound drawable.
            Glide.clear(textView);
            textView.setText("");
            Glide.with(textView.getContext()).load(image_url).asBitmap().fitCenter().into(new SimpleTarget<Bitmap>(300, 200) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(mContext.getResources(), resource), null, null);
                }
            });
        } else if (msg.contains("content://") || msg.contains("file://")) {

            Uri imageUri = Uri.parse(msg);
            try {
                Glide.clear(textView);
                textView.setText("");
                Glide.with(textView.getContext()).load(imageUri).asBitmap().into(new SimpleTarget<Bitmap>(300, 200) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(mContext.getResources(), resource), null, null);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For plain text, any drawable left from an image row that was bound to this holder
            // before is removed.
            Glide.clear(textView);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText(message.getMessage());
        }

        String ts = getTimeStamp(message.getCreatedAt());
        // Messages whose user id is "you" are labelled "you", and all others get the bot's name,
        // which gives a label such as "you, 03:07 PM".
        if (message.getUserId().equals("you")) {
            ts = message.getUserId() + ", " + ts;
        } else {
            ts = botUser.getName() + ", " + ts;
        }

        ((ViewHolder) holder).timestamp.setText(ts);
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    public static String getTimeStamp(String dateStr) {

        // The result stays empty when dateStr does not match "yyyy-MM-dd HH:mm:ss", for example a
        // date without its time part.
        String timestamp = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = format.parse(dateStr);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            String messageDate = dayFormat.format(date);
            // The whole date is compared with today's, taken at each call so that an adapter that
            // lives past midnight still knows the day. Today shows time alone ("03:07 PM"); other
            // days also show the date ("05 Mar, 03:07 PM").
            format = messageDate.equals(dayFormat.format(new Date())) ? new SimpleDateFormat("hh:mm a") : new SimpleDateFormat("dd LLL, hh:mm a");
            timestamp = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }
}

/*
 * Binds each User in the given list to an inflated row and loads its photo, center-cropped,
 * through the supplied Glide request manager. The list is held by reference: its owner adds to it
 * and sends the notifications, and this adapter only reads it. A tap passes on only the row
 * position, so the opened screen has to find the profile by that index.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * A row for each profile, its name and photo; a tap opens ImagePagerAcitivity at that row's
 * position.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private Context mContext;
    private List<User> userList;
    private RequestManager mRequestManager;

    /**
     * Finds the name and image views once for each inflated row, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    public UserListAdapter(Context mContext, List<User> userList, RequestManager mRequestManager) {
        this.mContext = mContext;
        this.userList = userList;
        this.mRequestManager = mRequestManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the parent's layout
        // parameters, while RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        User user = userList.get(position);
        holder.name.setText(user.getName());
        // The "default_image" marker shows the bundled placeholder, as the pager does.
        if ("default_image".equals(user.getImageUrl())) {
            // equals is called on the literal, so a null image URL takes the else branch instead
            // of throwing.
            mRequestManager.load(R.drawable.user_default).centerCrop().into(holder.image);
        } else {
            mRequestManager.load(user.getImageUrl()).centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImagePagerAcitivity.class);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}

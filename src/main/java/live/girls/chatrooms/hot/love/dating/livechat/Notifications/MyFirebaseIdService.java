/*
 * Hands each new messaging token to the base service's handler and does nothing else with it.
 */
package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseIdService extends FirebaseMessagingService{
    @Override
    public void onNewToken(String s){
        super.onNewToken( s);
    }

    private void updateToken(String mRefreshToken){
    }
}

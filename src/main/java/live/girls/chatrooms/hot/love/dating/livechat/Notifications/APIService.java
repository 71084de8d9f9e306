package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit call that posts a Sender payload to fcm/send, relative to the client's base URL.
 */
public interface APIService {
    @Headers(
            {
                    "Content-Type: application/json",
                    "Authorization:key=YOUR_FCM_SERVER_KEY"
                }
    )
    @POST("fcm/send")
        // first header is content type, second is authorization:key= server key
    Call<MyResponse>sendNotification(@Body Sender body);
}

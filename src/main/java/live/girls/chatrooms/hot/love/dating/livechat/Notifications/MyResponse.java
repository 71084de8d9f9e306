/*
 * Response body of sendNotification; success holds the count the server reports.
 */
package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

public class MyResponse {

    public int success;
}

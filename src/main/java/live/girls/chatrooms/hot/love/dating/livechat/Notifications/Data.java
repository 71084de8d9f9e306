package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

/**
 * The data payload of a push message, with the keys MyFirebaseMessaging reads.
 */
public class Data {

    /**
     * Field names are the payload keys, so renaming one changes what the receiver gets.
     */
    private String user, icon, title, body, sent;

    public Data(String user, String icon, String title, String body, String sent) {
        this.user = user;
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.sent = sent;
    }
}

package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

/**
 * The fcm/send body: the data payload and the recipient's token.
 */
public class Sender {

    /**
     * The public field names become the JSON keys "data" and "to".
     */
    public Data data;
    public String to;

    public Sender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}

package live.girls.chatrooms.hot.love.dating.livechat.Notifications;

/**
 * A device's push token, stored under Tokens/<user id>.
 */
public class Token {

    /**
     * The field name becomes the stored key, so renaming it changes the saved data.
     */
    private String token;

    public Token(String token) {
        this.token = token;
    }
}

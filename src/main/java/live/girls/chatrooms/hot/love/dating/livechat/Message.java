/*
 * Holds one chat message as three strings that are set once in the constructor and only read
 * afterwards through getters. createdAt stays as text and is never parsed here.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

/**
 * One chat message; createdAt has the form "yyyy-MM-dd HH:mm:ss".
 */
public class Message {

    private String userId, message, createdAt;

    public Message(String userId, String message, String createdAt) {
        this.userId = userId;
        this.message = message;
        this.createdAt = createdAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}

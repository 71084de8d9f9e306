/*
 * Callbacks for one listening session: its result or error as ai.api model objects, audio level
 * updates, and when listening starts, is canceled or finishes.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import ai.api.model.AIError;
import ai.api.model.AIResponse;

public interface AIListener {
    void onResult(AIResponse response);

    void onError(AIError error);

    void onAudioLevel(float level);

    void onListeningStarted();

    void onListeningCanceled();

    void onListeningFinished();
}

/*
 * Runs a chat screen with an AI agent. The bot profile comes from the launching intent. Typed text
 * is appended to an in-memory list that a RecyclerView shows, then sent to the agent on a
 * background thread. The agent's answer or error comes back to the main thread through onResult or
 * onError. Messages live only in messageArrayList, so the thread starts empty whenever the
 * activity is created again.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ai.api.AIConfiguration;
import ai.api.AIDataService;
import ai.api.AIServiceException;
import ai.api.model.AIError;
import ai.api.model.AIRequest;
import ai.api.model.AIResponse;

/**
 * Chat with the "botUser" profile: each text sent goes to the chat agent (the agent_url setting)
 * and its answer comes back as the bot's message. Unless AppConst.no_limit_chat, each message
 * costs a heart, and with none left the earn dialog shows instead.
 */
public class MessagingThreadActivity extends AppCompatActivity implements AIListener {

    private User botUser;
    private ArrayList<Message> messageArrayList = new ArrayList<>();
    private MessagingThreadAdapter mAdapter;
    private RecyclerView recyclerView;
    private EditText inputMessage;
    private AIDataService aiDataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // If the botUser extra is missing this is null and setting the name below throws, so every
        // launch must put a User under that key.
        botUser = (User) getIntent().getSerializableExtra("botUser");
        TextView botName = (TextView) findViewById(R.id.bot_name);
        botName.setText(botUser.getName());

        mAdapter = new MessagingThreadAdapter(this, messageArrayList, botUser);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        inputMessage = (EditText) findViewById(R.id.edit_message);

        AIConfiguration config = new AIConfiguration(getString(R.string.agent_token));
        config.setServiceUrl(getString(R.string.agent_url));
        aiDataService = new AIDataService(config);

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        // The text is trimmed first, so a field holding only spaces counts as empty and sends
        // nothing.
        final String text = inputMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!AppConst.no_limit_chat) {
            int hearts = Util.getUserHeartsCount(this);
            if (hearts < 1) {
                Util.showEarnDialogBox(this);
                return;
            }
            // The heart is spent before the request goes out, so a message whose agent call fails
            // still costs one. Starting from a balance of 1, this send leaves 0 and the next send
            // opens the earn dialog instead.
            Util.updateUserHeartsBalance(this, hearts - 1);
        }
        inputMessage.setText("");
        // The user's lines carry the literal id you, while the agent's answers carry the bot's id.
        addMessage("you", text);
        // The agent answers over the network, so it is asked off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AIResponse response = aiDataService.request(new AIRequest(text));
                    // Views may only be changed on the main thread, so both the answer and the
                    // failure are posted back here before the list is touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onResult(response);
                        }
                    });
                } catch (final AIServiceException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onError(new AIError(e));
                        }
                    });
                }
            }
        }).start();
    }

    private void addMessage(String userId, String text) {
        // The stamp uses the device's current time in its default time zone, in the layout that
        // Message expects.
        String createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        messageArrayList.add(new Message(userId, text, createdAt));
        // Only the inserted position is notified and then scrolled to, so the newest message comes
        // into view without rebinding older rows.
        mAdapter.notifyItemInserted(messageArrayList.size() - 1);
        recyclerView.scrollToPosition(messageArrayList.size() - 1);
    }

    @Override
    public void onResult(AIResponse response) {
        addMessage(botUser.getId(), response.getResult().getFulfillment().getSpeech());
    }

    @Override
    public void onError(AIError error) {
        // A failed request adds no bot message; the user's line stays in the list and a long toast
        // reports the error.
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    // There is no voice input here, so the listening callbacks have nothing to do.
    @Override
    public void onAudioLevel(float level) {
    }

    @Override
    public void onListeningStarted() {
    }

    @Override
    public void onListeningCanceled() {
    }

    @Override
    public void onListeningFinished() {
    }
}

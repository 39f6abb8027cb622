/*
 * Receives chatbot output sorted by kind, with separate callbacks for whole messages, bare text,
 * option sets and actions.
 */
package chat.live;

import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatbotAction;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatbotMessage;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatbotOptions;

/**
 * Listener interface for Chatbot message events.
 */
public interface ChatbotListener {

    void onChatbotMessage(ChatbotMessage chatbotMessage);

    /**
     * Text arrives as a plain String rather than wrapped in a message object.
     */
    void onChatbotText(String text);

    void onChatbotOptions(ChatbotOptions chatbotOptions);

    void onChatbotAction(ChatbotAction chatbotAction);
}

package chat.live;

import com.salesforce.android.chat.core.internal.chatbot.response.message.a_2;
import com.salesforce.android.chat.core.internal.chatbot.response.message.b_2;
import com.salesforce.android.chat.core.internal.chatbot.response.message.c_2;

/**
 * Listener interface for Chatbot message events.
 */
public interface ChatbotListener {

    /**
     * Plain text arrives as a String. Messages, options and actions each come through their own
     * method.
     */
    void onChatbotMessage(b_2 chatbotMessage);

    void onChatbotText(String text);

    void onChatbotOptions(c_2 chatbotOptions);

    void onChatbotAction(a_2 chatbotAction);
}

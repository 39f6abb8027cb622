// Stands in for the Salesforce chat SDK's chatbot response: a chatbot's action (such as a transfer).
package com.salesforce.android.chat.core.internal.chatbot.response.message;

public final class ChatbotAction {
}

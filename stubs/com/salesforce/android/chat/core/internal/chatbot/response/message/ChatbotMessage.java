// Stands in for the Salesforce chat SDK's chatbot response: a chatbot's text message.
package com.salesforce.android.chat.core.internal.chatbot.response.message;

public final class ChatbotMessage {
}

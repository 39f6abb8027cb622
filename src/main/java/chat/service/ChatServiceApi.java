/*
 * Each call takes its own request object and returns a ListenableFuture typed to the matching
 * response. closeSession and submitFeedback resolve with no value, and listHistory yields a list
 * of conversation summaries.
 */
package chat.service;

import app.future.ListenableFuture;

import app.listeners.CallbackDispatcher;

import java.util.List;

import requests.AgentProfileRequest;
import requests.ChatSettingRequest;
import requests.ChatStateRequest;
import requests.ChatStatusRequest;
import requests.CloseChatRequest;
import requests.ConversationDetailRequest;
import requests.ConversationListRequest;
import requests.FeedbackDataRequest;
import requests.LaunchChatRequest;
import requests.OpenChatRequest;

import responses.AgentProfile;
import responses.ChatSettings;
import responses.ChatStateInfo;
import responses.ChatStatus;
import responses.ConversationDetail;
import responses.ConversationSummary;
import responses.OpenChatResponse;

/**
 * Abstraction of the Chat Service functionality.
 */
public interface ChatServiceApi {

    ListenableFuture<ChatStatus> fetchStatus(ChatStatusRequest chatStatusRequest);

    ListenableFuture<ConversationDetail> fetchDetails(ConversationDetailRequest conversationDetailRequest);

    ListenableFuture<AgentProfile> fetchProfile(AgentProfileRequest agentProfileRequest);

    ListenableFuture<ChatStateInfo> fetchConfig(ChatStateRequest chatStateRequest);

    ListenableFuture<ChatSettings> fetchSettings(ChatSettingRequest chatSettingRequest);

    /**
     * fetchToken and refreshToken take the same LaunchChatRequest type, and both resolve to the
     * token as a String.
     */
    ListenableFuture<String> fetchToken(LaunchChatRequest launchChatRequest);

    ListenableFuture<String> refreshToken(LaunchChatRequest launchChatRequest);

    ListenableFuture<List<ConversationSummary>> listHistory(ConversationListRequest conversationListRequest);

    /**
     * openSession is the only call that resolves to an OpenChatResponse; closing uses its own
     * CloseChatRequest type.
     */
    ListenableFuture<OpenChatResponse> openSession(OpenChatRequest openChatRequest);

    ListenableFuture<Void> closeSession(CloseChatRequest closeChatRequest);

    ListenableFuture<Void> submitFeedback(FeedbackDataRequest feedbackDataRequest);

    /**
     * Unlike the other calls, returns its CallbackDispatcher directly rather than through a
     * future.
     */
    CallbackDispatcher getRunner();
}

/*
 * Client side of a live chat session. Messages, files and file transfers go through calls that
 * return a SendOperation. Nickname, activity, agent events, history and feedback go through calls
 * that return a ListenableFuture with no value, and fetchTranscript resolves the Transcript for a
 * key.
 */
package chat.live;

import app.future.ListenableFuture;

import chatmodel.AgentEvent;
import chatmodel.Feedback;
import chatmodel.HistoryInfo;
import session.SessionState;
import chatmodel.Transcript;

import files.OutgoingFile;

import messaging.OutgoingMessage;

import operations.SendOperation;

import transfer.FileTransfer;

public interface ChatService {

    void disconnect();

    SessionState getSessionState();

    SendOperation sendChatMessage(OutgoingMessage messageToSend);

    SendOperation sendFile(OutgoingFile fileToSend);

    ListenableFuture<Void> sendNickname(String nickname);

    ListenableFuture<Void> setActive(boolean active);

    ListenableFuture<Void> sendAgentEvent(AgentEvent eventToSend);

    ListenableFuture<Void> sendHistory(HistoryInfo historyInfo);

    SendOperation sendFileUpload(FileTransfer fileUpload);

    SendOperation sendFileDownload(FileTransfer fileDownload);

    ListenableFuture<Void> sendFeedback(Feedback feedback);

    ListenableFuture<Transcript> fetchTranscript(String transcriptKey);
}

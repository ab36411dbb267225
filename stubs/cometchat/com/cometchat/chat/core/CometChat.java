/*
 * Stand-in for the CometChat SDK (not served by the registry): an in-process chat. Messages live in
 * this process's memory; each call answers at once on the caller's thread. A user logs in with the
 * auth token the backend hands out, whose text before an optional '_' is the user's uid.
 */
package com.cometchat.chat.core;

import android.content.Context;
import com.cometchat.chat.exceptions.CometChatException;
import com.cometchat.chat.models.BaseMessage;
import com.cometchat.chat.models.TextMessage;
import com.cometchat.chat.models.User;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CometChat {
    private static final List<BaseMessage> messages = new ArrayList<>();
    /** "uid/messageId" of each message a user has read. */
    private static final Set<String> read = new HashSet<>();
    private static final Map<String, MessageListener> listeners = new LinkedHashMap<>();
    private static AppSettings settings;
    private static User user;
    private static int nextId = 1;

    public abstract static class CallbackListener<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(CometChatException e);
    }

    public abstract static class MessageListener {
        public void onTextMessageReceived(TextMessage message) {
        }
    }

    public static synchronized void init(Context context, String appId, AppSettings appSettings,
            CallbackListener<String> listener) {
        settings = appSettings;
        listener.onSuccess("Init successful");
    }

    public static synchronized void login(String authToken, CallbackListener<User> listener) {
        if (settings == null) {
            listener.onError(new CometChatException("ERR_NOT_INITIALIZED", "init has not run"));
        } else if (authToken == null || authToken.isEmpty()) {
            listener.onError(new CometChatException("AUTH_ERR_EMPTY_AUTH_TOKEN", "no auth token"));
        } else {
            String uid = authToken.split("_", 2)[0];
            user = new User(uid, uid);
            listener.onSuccess(user);
        }
    }

    public static synchronized void logout(CallbackListener<String> listener) {
        if (loggedIn(listener)) {
            user = null;
            listener.onSuccess("Logout successful");
        }
    }

    public static synchronized void registerTokenForPushNotification(String token,
            CallbackListener<String> listener) {
        if (loggedIn(listener)) listener.onSuccess("Token registered");
    }

    public static synchronized void addMessageListener(String id, MessageListener listener) {
        listeners.put(id, listener);
    }

    public static synchronized void removeMessageListener(String id) {
        listeners.remove(id);
    }

    /** Stores the message as sent now by the logged-in user. */
    public static synchronized void sendMessage(TextMessage message,
            CallbackListener<TextMessage> listener) {
        if (!loggedIn(listener)) return;
        message.setSent(nextId, user, System.currentTimeMillis() / 1000);
        store(message);
        listener.onSuccess(message);
    }

    public static synchronized void markAsRead(BaseMessage message, CallbackListener<Void> listener) {
        if (!loggedIn(listener)) return;
        read.add(user.getUid() + "/" + message.getId());
        listener.onSuccess(null);
    }

    /** Answers MessagesRequest.fetchPrevious from the stored messages. */
    static synchronized void fetch(String guid, boolean unread, int limit,
            CallbackListener<List<BaseMessage>> listener) {
        if (!loggedIn(listener)) return;
        List<BaseMessage> found = new ArrayList<>();
        for (BaseMessage message : messages) {
            if (guid != null && !message.getConversationId().equals("group_" + guid)) continue;
            if (unread && (isOwn(message) || read.contains(user.getUid() + "/" + message.getId()))) continue;
            found.add(message);
        }
        listener.onSuccess(new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size())));
    }

    /**
     * Stores a message that is new to this process and hands it to the registered listeners,
     * unless the logged-in user sent it (a sender gets no echo of its own messages).
     */
    public static synchronized void store(BaseMessage message) {
        for (BaseMessage known : messages) {
            if (known.getId() == message.getId()) return;
        }
        messages.add(message);
        nextId = Math.max(nextId, message.getId() + 1);
        if (message instanceof TextMessage && !isOwn(message)) {
            for (MessageListener listener : new ArrayList<>(listeners.values())) {
                listener.onTextMessageReceived((TextMessage) message);
            }
        }
    }

    private static boolean isOwn(BaseMessage message) {
        return user != null && user.getUid().equals(message.getSender().getUid());
    }

    private static boolean loggedIn(CallbackListener<?> listener) {
        if (user == null) listener.onError(new CometChatException("ERR_NOT_LOGGED_IN", "no user is logged in"));
        return user != null;
    }
}

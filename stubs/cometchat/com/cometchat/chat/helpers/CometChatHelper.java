/*
 * Stand-in for the CometChat SDK (not served by the registry): reads the message a push carries,
 * a JSON object {"id", "type", "receiver", "receiverType", "sender": {"uid", "name"}, "sentAt"
 * (epoch seconds), "text"}. As the chat's server already holds such a message, it is also stored
 * in the in-process chat, which hands a new one to the message listeners.
 */
package com.cometchat.chat.helpers;

import com.cometchat.chat.core.CometChat;
import com.cometchat.chat.models.BaseMessage;
import com.cometchat.chat.models.TextMessage;
import com.cometchat.chat.models.User;
import org.json.JSONObject;

public class CometChatHelper {
    public static BaseMessage processMessage(JSONObject json) {
        String type = json.optString("type", "text");
        String receiver = json.optString("receiver");
        String receiverType = json.optString("receiverType", "group");
        BaseMessage message = type.equals("text")
                ? new TextMessage(receiver, json.optString("text"), receiverType)
                : new BaseMessage(receiver, type, receiverType);
        JSONObject sender = json.optJSONObject("sender");
        message.setSent(json.optInt("id"),
                new User(sender == null ? "" : sender.optString("uid"), sender == null ? "" : sender.optString("name")),
                json.optLong("sentAt", System.currentTimeMillis() / 1000));
        CometChat.store(message);
        return message;
    }
}

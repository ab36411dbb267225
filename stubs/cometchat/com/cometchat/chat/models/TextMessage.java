/* Stand-in for the CometChat SDK (not served by the registry): a text message. */
package com.cometchat.chat.models;

import org.json.JSONObject;

public class TextMessage extends BaseMessage {
    private final String text;
    private JSONObject metadata;

    public TextMessage(String receiverUid, String text, String receiverType) {
        super(receiverUid, "text", receiverType);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }
}

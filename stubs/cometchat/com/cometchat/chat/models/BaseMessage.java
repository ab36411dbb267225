/* Stand-in for the CometChat SDK (not served by the registry): a message of any type. */
package com.cometchat.chat.models;

public class BaseMessage {
    protected int id;
    protected String type;
    protected String receiverUid;
    protected String receiverType;
    protected User sender;
    protected long sentAt;

    public BaseMessage(String receiverUid, String type, String receiverType) {
        this.receiverUid = receiverUid;
        this.type = type;
        this.receiverType = receiverType;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** Group conversations are named "group_" and the group id. */
    public String getConversationId() {
        return receiverType + "_" + receiverUid;
    }

    public User getSender() {
        return sender;
    }

    /** Epoch seconds. */
    public long getSentAt() {
        return sentAt;
    }

    /** Set by CometChat when the message is sent or read from a push. */
    public void setSent(int id, User sender, long sentAt) {
        this.id = id;
        this.sender = sender;
        this.sentAt = sentAt;
    }
}

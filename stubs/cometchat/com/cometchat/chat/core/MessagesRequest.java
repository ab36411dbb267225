/* Stand-in for the CometChat SDK (not served by the registry): a query for stored messages, answered from CometChat's in-process store. */
package com.cometchat.chat.core;

import com.cometchat.chat.models.BaseMessage;
import java.util.List;

public class MessagesRequest {
    private final int limit;
    private final String guid;
    private final boolean unread;

    private MessagesRequest(int limit, String guid, boolean unread) {
        this.limit = limit;
        this.guid = guid;
        this.unread = unread;
    }

    /** The latest matching messages sent before now, oldest first. */
    public void fetchPrevious(CometChat.CallbackListener<List<BaseMessage>> listener) {
        CometChat.fetch(guid, unread, limit, listener);
    }

    public static class MessagesRequestBuilder {
        private int limit = 30;
        private String guid;
        private boolean unread;

        public MessagesRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public MessagesRequestBuilder setGUID(String guid) {
            this.guid = guid;
            return this;
        }

        public MessagesRequestBuilder setUnread(boolean unread) {
            this.unread = unread;
            return this;
        }

        public MessagesRequest build() {
            return new MessagesRequest(limit, guid, unread);
        }
    }
}

/* Stand-in for the CometChat SDK (not served by the registry): a chat user. */
package com.cometchat.chat.models;

public class User {
    private final String uid;
    private final String name;

    public User(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}

/* Stand-in for the CometChat SDK (not served by the registry): the settings init takes. */
package com.cometchat.chat.core;

public class AppSettings {
    public final String region;

    private AppSettings(String region) {
        this.region = region;
    }

    public static class AppSettingsBuilder {
        private String region;

        public AppSettingsBuilder subscribePresenceForAllUsers() {
            return this;
        }

        public AppSettingsBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * Ignored here; in CometChat it decides whether login auto-connects the web socket.
         */
        public AppSettingsBuilder autoEstablishSocketConnection(boolean connect) {
            return this;
        }

        public AppSettings build() {
            return new AppSettings(region);
        }
    }
}

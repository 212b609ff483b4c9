package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's settings (the stand-in fetches nothing, so it keeps none). */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}

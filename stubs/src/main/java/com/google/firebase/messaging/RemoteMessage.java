/* Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging),
 * with what MyFirebaseMessagingService reads: the data map, the message id and the notification's
 * title, body and image URL. The host builds one with the public constructors. The getters the
 * real API marks @Nullable are marked so here, as Kotlin callers read them as nullable types. */
package com.google.firebase.messaging;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final String messageId;
    private final Notification notification;

    /** data may be null (no data payload); notification may be null (no notification block). */
    public RemoteMessage(Map<String, String> data, String messageId, Notification notification) {
        this.data = data == null ? Collections.<String, String>emptyMap() : data;
        this.messageId = messageId;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        public Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }

        @Nullable
        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}

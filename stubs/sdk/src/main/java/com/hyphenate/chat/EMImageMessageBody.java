/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMImageMessageBody. The real SDK cannot run here (its client needs
 * libhyphenate.so, an Android-only native library); in the in-memory replacement the picture travels as the
 * sender's local uri, which every client in the process can open.
 */
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMMessageBody {

    private final Uri localUri;

    public EMImageMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }
}

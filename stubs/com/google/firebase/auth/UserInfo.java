// Stand-in for com.google.firebase.auth.UserInfo (Firebase Auth, served by no registry here): what a user or a provider tells about itself.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getPhoneNumber();
}

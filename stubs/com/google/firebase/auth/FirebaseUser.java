// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, served by no registry here): a signed-in user; the stand-in signs nobody in, so none is made.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser implements UserInfo {
    public abstract List<? extends UserInfo> getProviderData();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract Task<Void> updateProfile(UserProfileChangeRequest request);

    public abstract Task<Void> delete();
}

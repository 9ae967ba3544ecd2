// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, served by no registry here): sign-in is not rebuilt, so nobody is ever signed in.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final ArrayList<AuthStateListener> listeners = new ArrayList<AuthStateListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /**
     * This stub needs no FirebaseApp; the Firebase getInstance throws when no default app has been
     * initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Always null: the stand-in has no Firebase service to sign anyone in. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    /** The listener hears the current state once (posted), then every change. */
    public void addAuthStateListener(final AuthStateListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    public void signOut() {
        for (final AuthStateListener l : new ArrayList<AuthStateListener>(listeners)) {
            handler.post(new Runnable() {
                public void run() {
                    l.onAuthStateChanged(FirebaseAuth.this);
                }
            });
        }
    }

    /** Fails: no Firebase service checks the credential here. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseException("sign-in needs the Firebase Auth service, which is not available"));
    }
}

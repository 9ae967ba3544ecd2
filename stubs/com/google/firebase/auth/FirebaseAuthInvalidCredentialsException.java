// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (Firebase Auth, served by no registry here): a malformed phone number or code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * This stub extends FirebaseException directly; the Firebase class extends FirebaseAuthException,
 * so a catch for that type misses this one here.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

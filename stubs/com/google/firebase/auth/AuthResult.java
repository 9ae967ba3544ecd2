// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth, served by no registry here): the outcome of a sign-in.
package com.google.firebase.auth;

/**
 * This stub has only getUser; the Firebase AuthResult also gives the additional user info and the
 * credential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}

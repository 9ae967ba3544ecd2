// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Auth, served by no registry here): no SMS service exists here, so a verification never sends a code.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    private static PhoneAuthProvider instance;

    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) instance = new PhoneAuthProvider();
        return instance;
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }

    /** Reports a failure on the main thread: an invalid number as such, any other because no SMS service is available. */
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final FirebaseException e = options.phoneNumber.trim().matches("\\+?[0-9 ()-]{6,}")
                ? new FirebaseException("phone verification needs the Firebase Auth service, which is not available")
                : new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The phone number is not valid: " + options.phoneNumber);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                options.callbacks.onVerificationFailed(e);
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}

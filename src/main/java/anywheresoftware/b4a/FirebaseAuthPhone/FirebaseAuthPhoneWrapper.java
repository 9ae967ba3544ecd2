/*
 * Drives Firebase phone-number sign-in for a B4A app and reports outcomes as events named by the
 * lowercased prefix plus a suffix. Initialize must run first: it sets the BA, event prefix and
 * FirebaseAuth instance the other methods rely on, registers an auth-state listener and connects a
 * Google sign-in client. startPhoneNumberVerification hands mCallbacks to Firebase; after an SMS
 * code is sent, the app passes the verification id and the code to verifyPhoneNumberWithCode,
 * while automatic verification calls signInWithPhoneAuthCredential directly. Token refresh,
 * profile update and account deletion act on whichever user Firebase reports as signed in.
 */
package anywheresoftware.b4a.FirebaseAuthPhone;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

@BA.Version(1.90f)
@BA.ShortName("FirebaseAuthPhoneWrapper")
public class FirebaseAuthPhoneWrapper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	 public FirebaseAuth mAuth;
	    public GoogleApiClient googleClient;
	    
	    /**
	     * Set only when SignOut runs while googleClient is disconnected; onConnected reads it to
	     * finish the Google sign-out and then clears it.
	     */
	    private boolean signOut;
	 
	 	public BA ba;
	    /**
	     * Prefix for every raised event, lowercased with BA.cul, so an EventName of "Auth" yields
	     * names such as "auth_phonesignedin".
	     */
	    public String eventName;
	    
	    public PhoneAuthCredential phoneauthcred;
	    public PhoneAuthProvider phoneauthProvider;

	    public void Initialize(final BA ba,String EventName) {
	    	
			mAuth = FirebaseAuth.getInstance();
			eventName = EventName.toLowerCase(BA.cul);
			this.ba = ba;
			// Firebase calls this listener on registration and on each auth change, so a user who
			// is already signed in triggers _signedin right after Initialize; a sign-out leaves
			// the user null and raises nothing.
			mAuth.addAuthStateListener(new FirebaseAuth.AuthStateListener() {
				@Override
				public void onAuthStateChanged(FirebaseAuth firebaseAuth) {

					final FirebaseUser user = firebaseAuth.getCurrentUser();
					if (user != null) {

						BA.Log("default sign in: " + user);
						// Event arguments are success flag true, the wrapped user and the source
						// text "onAuthStateChanged".
						ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_signedin", false, new Object[]{true, AbsObjectWrapper.ConvertToWrapper(new FirebaseAuthPhoneUserWrapper(), user), "onAuthStateChanged"});
					}
				}
			});

			// The Google client asks for an ID token for the client id stored in the app's
			// default_web_client_id string resource, plus the email; connect is asynchronous and
			// reports back through onConnected or onConnectionFailed.
			googleClient = new GoogleApiClient.Builder(ba.context)
			        .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			                .requestIdToken(BA.applicationContext.getResources().getString(GetResourceId("string", "default_web_client_id")))
			                .requestEmail()
			                .build())
			        .addConnectionCallbacks(this)
			        .addOnConnectionFailedListener(this)
			        .build();
			googleClient.connect();
	    }
	    
	    public FirebaseAuthPhoneUserWrapper getCurrentUser()
	    {
	    	// Builds a new wrapper around the user FirebaseAuth reports at this moment.
	    	return (FirebaseAuthPhoneUserWrapper) AbsObjectWrapper.ConvertToWrapper(new FirebaseAuthPhoneUserWrapper(), mAuth.getCurrentUser());
	    }
	    
	    /**
	     * When the client is disconnected, the Firebase user is signed out at once and the Google
	     * sign-out is deferred to onConnected.
	     */
	    public void SignOut()
	    {
	        if(googleClient.isConnected())
	        {
	            Auth.GoogleSignInApi.signOut(googleClient);
	            mAuth.signOut();
	        } else {
	            mAuth.signOut();
	            signOut = true;
	            googleClient.connect();
	        }
	    }

	    @Override
	    public void onConnectionFailed(ConnectionResult connectionResult) 
	    {
	        BA.Log("connection failed.");
	    }

	    @Override
	    public void onConnectionSuspended(int i) 
	    {
	    }

	    @Override
	    public void onConnected(Bundle bundle) 
	    {
	        // completes a sign out that was requested while disconnected
	        if(signOut)Auth.GoogleSignInApi.signOut(googleClient);
	        // Cleared on every connection, including the first one started by Initialize, so a
	        // pending Google sign-out runs at most once.
	        signOut = false;
	    }

	    private int GetResourceId(String type, String name){
	        // getIdentifier returns 0 when no resource of that name and type exists in the app
	        // package, and getString(0) then throws Resources.NotFoundException, so Initialize
	        // needs default_web_client_id to be defined.
	        return BA.applicationContext.getResources().getIdentifier(name, type, BA.packageName);
	    }
	    
	    public void startPhoneNumberVerification(String phoneNumber) {
	    	
	    	phoneauthProvider = PhoneAuthProvider.getInstance();
	    	
	    	// The activity is taken from the shared process BA, so a B4A activity must be attached
	    	// when verification starts.
	    	Activity activity = ba.sharedProcessBA.activityBA.get().activity;
	    	
	    	BA.Log("Verification started: " + phoneNumber);
	    	
	        PhoneAuthOptions options =
	                PhoneAuthOptions.newBuilder(mAuth)
	                        .setPhoneNumber(phoneNumber)       // Phone number to verify
	                        .setTimeout(30L, TimeUnit.SECONDS) // Timeout and unit
	                        .setActivity(activity)                 // Activity (for callback binding)
	                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
	                        .build();
	    	PhoneAuthProvider.verifyPhoneNumber(options);
	    }

	    public void verifyPhoneNumberWithCode(String verificationId, String code) {
	    	
	    	
	        // The credential is built locally from the id and code; a wrong code is not detected
	        // here but surfaces as _phonesignedin with false.
	        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
	        signInWithPhoneAuthCredential(credential);
	    }
	    
	    /**
	     * Shared by startPhoneNumberVerification and resendVerificationCode; each callback raises
	     * its event through the BA and prefix set in Initialize.
	     */
	    public PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
	    new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

	        @Override
	        public void onVerificationCompleted(PhoneAuthCredential credential) {
	        	// Raised before sign-in begins, so the app sees _phoneverification true and later
	        	// a separate _phonesignedin with the sign-in result.
	        	ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_phoneverification", false, new Object[]{true, "Verification successfull"});
	        	
	            BA.Log("onVerificationCompleted: end");
	            mVerificationInProgress = false;

	            signInWithPhoneAuthCredential(credential);
	        }

	        @Override
	        public void onVerificationFailed(FirebaseException e) {
	            BA.Log("onVerificationFailed: " + e);
	            mVerificationInProgress = false;

	            // Failures map to fixed messages for invalid credentials and for quota errors; any
	            // other exception is passed on through its toString text.
	            if (e instanceof FirebaseAuthInvalidCredentialsException) {
	                // Invalid request
	                ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_phoneverification", false, new Object[]{false, "Invalid phone number."});
	            } else if (e instanceof FirebaseTooManyRequestsException) {
	                // The SMS quota for the project has been exceeded
	                ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_phoneverification", false, new Object[]{false, "Too many requests."});
	            } else {
	            	// phone verification failed
	            	ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_phoneverification", false, new Object[]{false, e.toString()});
	            }

	        }

	        @Override
	        public void onCodeSent(String verificationId,
	                               PhoneAuthProvider.ForceResendingToken token) {
	            BA.Log("onCodeSent: " + verificationId);

	            // Raised only if the app defines a handler sub; the app must keep verificationId
	            // to pass it with the typed code to verifyPhoneNumberWithCode, and the resend
	            // token arrives only as text.
	            if(ba.subExists(eventName + "_oncodesent"))ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_oncodesent", false, new Object[]{true, verificationId, token.toString()});
	        }
	    };
	    
	    private PhoneAuthProvider.ForceResendingToken mResendToken;
	    private String mVerificationId;
	    private boolean mVerificationInProgress = false;
	    
	    /**
	     * Nothing calls this method, and mResendToken and mVerificationId are never
	     * assigned.
	     */
	    private void resendVerificationCode(String phoneNumber,
	    		PhoneAuthProvider.ForceResendingToken token) {
	        
	    	Activity activity = ba.sharedProcessBA.activityBA.get().activity;
	    	
	    	PhoneAuthOptions options =
	                PhoneAuthOptions.newBuilder(mAuth)
	                        .setPhoneNumber(phoneNumber)       // Phone number to verify
	                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
	                        .setActivity(activity)                 // Activity (for callback binding)
	                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
	                        .setForceResendingToken(token)     // ForceResendingToken from callbacks
	                        .build();
	        PhoneAuthProvider.verifyPhoneNumber(options);
	    }

	    
	    public void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
	    	
	    	Activity activity = ba.sharedProcessBA.activityBA.get().activity;
	    	
	        // The listener is scoped to the activity, and the Task API removes activity-scoped
	        // listeners when that activity stops, so a result arriving afterwards raises no event.
	        mAuth.signInWithCredential(credential)
	                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
	                    @Override
	                    public void onComplete(Task<AuthResult> task) {
	                        BA.Log("signInWithPhoneAuthCredential _phonesignedin: " + task.isSuccessful());
	                        if (task.isSuccessful()) {
	                            // Sign in success, pass the signed-in user to the app
	                            FirebaseUser user = task.getResult().getUser();
	                            FirebaseAuthPhoneUserWrapper wrapper = (FirebaseAuthPhoneUserWrapper)AbsObjectWrapper.ConvertToWrapper(new FirebaseAuthPhoneUserWrapper(), user);
	                            
	                            // A successful sign-in also fires the auth-state listener, so the
	                            // app receives _signedin as well as this _phonesignedin.
	                            ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_phonesignedin", false, new Object[]{true, wrapper,"Phone signed in success"});
	                        } else {
	                            // Sign in failed
	                            ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_phonesignedin", false, new Object[]{false, null, "Phone sign in failed" + task.getException()});
	                        }
	                    }
	                });
	    }
	    
	    public void currentToken()
	    {
	    	// Call only while a user is signed in, since the current user is used without a check.
	    	final Activity activity = ba.sharedProcessBA.activityBA.get().activity;
	    	
	    	FirebaseAuth auth = FirebaseAuth.getInstance();
	    	FirebaseUser user = auth.getCurrentUser();
	    	// Passing true forces Firebase to fetch a fresh ID token from the server instead of
	    	// returning a cached one.
	    	user.getIdToken(true)
	    	        .addOnCompleteListener(activity, new OnCompleteListener<GetTokenResult>() {
	    	            @Override
	    	            public void onComplete(Task<GetTokenResult> task) {
	    	                if (task.isSuccessful()) {
	    	                	String idToken = task.getResult().getToken();
	    	                  
	    	                  ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_gettoken", false, new Object[]{true, idToken, "get token success!"});
	    	                } else {
	    	                	// On failure the token argument is an empty string, never null, so
	    	                	// handlers can read it without a null test.
	    	                	ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_gettoken", false, new Object[]{false, "", "get token failed! : " + task.getException()});
	    	                }
	    	            }
	    	        });
	    }
	    
	    /**
	     * Events go through the BA passed here rather than the field, while the event prefix still
	     * comes from Initialize; the listener is not tied to an activity.
	     */
	    public void updateProfile(final BA ba, String displayName, String photoUrl)
	    {
	    	FirebaseAuth.getInstance().getCurrentUser()
            .updateProfile(new UserProfileChangeRequest.Builder()
                    .setDisplayName(displayName)
                    .setPhotoUri(Uri.parse(photoUrl))
                    .build()).addOnCompleteListener(new OnCompleteListener<Void>() {
	                        @Override
	                        public void onComplete(Task<Void> task) {
	                            if (task.isSuccessful()) {
	                            	BA.Log("User profile updated successfully.");
	                            	ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_userupdated", false, new Object[]{true, "User updated successfully!"});
	                            }else{
	                            	ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_userupdated", false, new Object[]{false, "User update failed!"});
	                            }
	                        }
	                    });
	    }
	    
	    @BA.ShortName("FirebaseAuthPhoneUser")
	    public static class FirebaseAuthPhoneUserWrapper extends AbsObjectWrapper<FirebaseUser> 
	    {
	        public String getUid() {
	            return getObject().getUid();
	        }

	        public String getProviderId() {
	            return getObject().getProviderId();
	        }

	        public List<? extends UserInfo> getProviderData() {
	            return getObject().getProviderData();
	        }
	        
	        public String getPhoneNumber()
	        {
	        	return getObject().getPhoneNumber();
	        }
	        
	        public String getDisplayName() {
	            return getObject().getDisplayName();
	        }

	        public String getPhotoUrl() {
	            // Returns an empty string when the user has no photo, whereas the other getters
	            // return whatever Firebase gives, which may be null.
	            return getObject().getPhotoUrl() == null ? "" : getObject().getPhotoUrl().toString();
	        }
	    }
	    
	    // deletes the current user account
	    public void deleteUser(final BA ba)
	    {
	    	// Firebase can refuse deletion when the last sign-in is not recent enough, and such a
	    	// refusal lands in the failure branch with a false flag.
	    	FirebaseAuth.getInstance().getCurrentUser().delete()
            .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        BA.Log("User account successfully deleted.");
                        ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_userdeleted", false, new Object[]{true, "User updated successfully!"});
                    }else{
                    	BA.Log("User account deletion failed.");
                    	ba.raiseEventFromDifferentThread(FirebaseAuthPhoneWrapper.this, null, 0, eventName + "_userdeleted", false, new Object[]{false, "User update failed!"});
                    }
                }
            });
	    }
	   
}

/*
 * Exposes a Firebase AuthResult to B4A code as an AuthPhoneResult object; Initialize stores the
 * result and toString delegates to it.
 */
package anywheresoftware.b4a.FirebaseAuthPhone;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.firebase.auth.AuthResult;

@BA.ShortName("AuthPhoneResult")
public class AuthPhoneResultWrapper extends AbsObjectWrapper<AuthResult> {
		   
	 public void Initialize(BA ba, AuthResult sc) {		  
		  setObject(sc);
	  }
	 
	 @Override
	 public String toString()
	 {
		 return getObject().toString();
	 }
}

/*
 * Checks that phone verification and phone sign-in through FirebaseAuthPhoneWrapper report
 * failures as events and leave no current user. Waiting registers a Wait For on main's process BA
 * for one event from one sender and keeps the arguments it resumes with.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.FirebaseAuthPhone.FirebaseAuthPhoneWrapper;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthPhoneTest extends AppTest {
    /** What the login's Wait For receives. */
    static class Waiting extends BA.ResumableSub {
        /**
         * Stays null until the event resumes this wait, which lets a test show that an event never
         * came.
         */
        Object[] got;

        /**
         * Registers in the constructor, so a Waiting must be built before the call that raises its
         * event.
         */
        Waiting(String event, Object sender) {
            Common.WaitFor(event, main.processBA, this, sender);
        }

        @Override
        public void resume(BA ba, Object[] result) {
            got = result;
        }
    }

    @Test
    public void phoneSignInRaisesTheFailuresAndSignsNobodyIn() throws Exception {
        // Launching main provides the process BA that Initialize and the waits use; newProcess had
        // left it null.
        launch();
        FirebaseAuthPhoneWrapper auth = new FirebaseAuthPhoneWrapper();
        auth.Initialize(main.processBA, "auth");
        Waiting signedIn = new Waiting("auth_signedin", auth);
        Waiting verification = new Waiting("auth_phoneverification", auth);
        auth.startPhoneNumberVerification("+34 612 345 678");
        idle(100);
        // The first argument is the success flag, false here, and the second is the message.
        assertEquals(false, verification.got[0]);
        assertTrue(String.valueOf(verification.got[1]).contains("not available"));
        // A fresh wait for the second attempt, read separately from the first one's result.
        Waiting invalid = new Waiting("auth_phoneverification", auth);
        auth.startPhoneNumberVerification("abc");
        idle(100);
        assertEquals("Invalid phone number.", invalid.got[1]);

        Waiting signIn = new Waiting("auth_phonesignedin", auth);
        auth.verifyPhoneNumberWithCode("verification-1", "123456");
        idle(100);
        assertEquals(false, signIn.got[0]);
        assertNull(signIn.got[1]);
        // The sign-in result has three arguments: the success flag, a null second value and the
        // failure message.
        assertTrue(String.valueOf(signIn.got[2]).startsWith("Phone sign in failed"));
        // signedIn was registered before any call and was never resumed.
        assertNull(signedIn.got);
        assertNull(auth.getCurrentUser().getObject());
    }
}

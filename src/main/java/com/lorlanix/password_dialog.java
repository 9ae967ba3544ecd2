/*
 * A modal password-entry dialog: _initialize builds a dimmed full-screen panel plus a dialog panel
 * loaded from the "dialogpassword" layout, and two float-label fields feed their text into
 * _string_pass1 and _string_pass2. Every text change runs validatePasswords, which shows the first
 * problem in _lblstatus (mismatch first, then strength rules). Pressing OK either shakes the
 * visible status label or closes the dialog and raises "<eventName>_result" on eventTarget with
 * the password. _initialize must run before any handler, because innerInitialize is what triggers
 * _class_globals to create the wrappers the handlers use.
 */
package com.lorlanix;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import b4a.example.dateutils;

import com.daimajia.androidanimations.library.Techniques;

import de.torviro.AnimationComposerWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class password_dialog
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Static, so the sub table loaded by the first instance is reused by every later instance
     * instead of being reloaded.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Prefix and target for the result callback; _btnok_click calls eventName + "_result" on
     * eventTarget.
     */
    public String eventName = "";
    public Object eventTarget = null;
    public ActivityWrapper activity = null;
    /**
     * When true, OK with both fields blank closes the dialog without sending a result.
     */
    public boolean cancelable = false;
    public b4xfloattextfield _stringpass1 = null;
    public b4xfloattextfield _stringpass2 = null;
    /**
     * Latest texts of the two fields, updated by the textchanged handlers; validation and the
     * result read these copies, not the views.
     */
    public String _string_pass1 = "";
    public String _string_pass2 = "";
    public PanelWrapper backgroundPanel = null;
    public PanelWrapper currentPanel = null;
    public IME ime = null;
    public LabelWrapper _lbltitulo = null;
    public LabelWrapper _lbltxt = null;
    public ButtonWrapper _btnok = null;
    public LabelWrapper _lblstatus = null;
    public AnimationComposerWrapper animation = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public codigo _codigo = null;
    public starter _starter = null;
    public edicion _edicion = null;
    public adjuntosemail _adjuntosemail = null;
    public appreload _appreload = null;
    public biometricactividad _biometricactividad = null;
    public bitmaps _bitmaps = null;
    public buscador _buscador = null;
    public buscaold _buscaold = null;
    public calendario _calendario = null;
    public catalogo _catalogo = null;
    public condiciones _condiciones = null;
    public creadocumento _creadocumento = null;
    public cropimage _cropimage = null;
    public downloadservice _downloadservice = null;
    public edit _edit = null;
    public firebasemessaging _firebasemessaging = null;
    public firmacontratoservicio _firmacontratoservicio = null;
    public firmar _firmar = null;
    public firmarprotecciondatos _firmarprotecciondatos = null;
    public googlemapclientes _googlemapclientes = null;
    public googlemapedit _googlemapedit = null;
    public infoamigos _infoamigos = null;
    public infocuenta _infocuenta = null;
    public login _login = null;
    public muestraimagen _muestraimagen = null;
    public pdfview _pdfview = null;
    public pdfwebview _pdfwebview = null;
    public preferencias _preferencias = null;
    public scanner _scanner = null;
    public scanner_land _scanner_land = null;
    public slideimage _slideimage = null;
    public tpv _tpv = null;
    public tt _tt = null;
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA only once, then runs _class_globals either directly by reflection
     * in shell mode or through raiseEvent2 otherwise, so all wrapper fields exist before
     * _initialize touches them.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lorlanix.password_dialog");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", password_dialog.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _backgroundpanel_click
    () throws Exception {
        return "";
    }

    /**
     * The visibility of _lblstatus acts as the validity flag: a visible status means a pending
     * error, so OK only animates it instead of closing.
     */
    public String _btnok_click
    () throws Exception {
        // Clears the error for a cancelable dialog with both fields blank (validatePasswords would
        // otherwise show the length message), which lets the else branch close it.
        if (cancelable) {
            if (_string_pass1.trim().equals("") && _string_pass2.trim().equals("")) {
                _lblstatus.setVisible(false);
            }
        }
        if (_lblstatus.getVisible() == true) {
            playAnimation(_lblstatus.getObject());
        }
        else {
            hideDialog();
            // A blank first password means cancel: the dialog closes but no result event is
            // raised.
            if (!_string_pass1.equals("")) {
                // The callback is optional; SubExists avoids calling a sub the target does not
                // define.
                if (
                        Common.SubExists
                                (ba,
                                        eventTarget, eventName + "_result")) {
                    Common.CallSubNew2
                            (ba,
                                    eventTarget, eventName + "_result", _string_pass1);
                }
            }
        }
        return "";
    }

    // Counts how many times pattern matches in s.
    public int
    countMatches(String s, String pattern)
            throws Exception {
        new Regex.MatcherWrapper();
        int count = 0;
        // Counts non-overlapping matches one Find at a time; for s = "aB3!" and pattern "[A-Z]"
        // the loop runs once and returns 1.
        Regex.MatcherWrapper   m
                = Common.Regex.Matcher(pattern,
                s);
        while (m.Find()) {
            count++;
        }
        return count;
    }

    /**
     * Draws attention to target, here the status label, with an animation whose events are raised
     * under the "vanim" prefix.
     */
    public String playAnimation
    (Object target)
            throws Exception {
        new Map();
        Map techniques = animation.getTechniques();
        animation.Initialize(ba, "vanim", (Techniques) techniques.GetValueAt(34));
        // Starts at once and runs for 1200 ms on the given view.
        animation.delay(0L).duration(1200L).playOn((View)target);
        return "";
    }

    /**
     * The order matters: fields are reset, the overlay is added first so it sits under the dialog
     * panel, the layout is loaded before the views it binds are styled, and the panel is shown
     * only after everything is set.
     */
    public String _initialize(
            BA ba, Object eventsCallbackTarget,
            String eventsCallbackName, ActivityWrapper mActivity,
            String mTitle, String mDialogTxt,
            boolean mCancelable
    ) throws Exception {
        innerInitialize(ba);
        eventName = eventsCallbackName;
        eventTarget = eventsCallbackTarget;
        activity = mActivity;
        cancelable = mCancelable;
        _string_pass1 = "";
        _string_pass2 = "";
        // Event name "backgroundPanel" routes its clicks to _backgroundpanel_click.
        backgroundPanel.Initialize(this.ba, "backgroundPanel");
        activity.AddView
                ((View)(backgroundPanel.getObject()),
                        0, 0,
                        Common
                                .PerXToCurrent(100,
                                        this.ba),
                        Common
                                .PerYToCurrent(100,
                                        this.ba));
        // Alpha 121 out of 255 gives a semi-transparent black that dims the activity behind the
        // dialog.
        backgroundPanel.setColor
                (Common
                        .Colors
                        .ARGB(121, 0, 0, 0));
        int padding = Common.DipToCurrent(8);
        currentPanel.Initialize(this.ba, "currentPanel");
        // Kept hidden while the layout loads and is styled, then shown near the end of this
        // method.
        currentPanel.setVisible(false);
        ime.Initialize("");
        // Width is the screen minus padding on both sides; with padding of 8 px on a 360 px wide
        // screen the panel is 344 px wide and starts at x = 8.
        activity.AddView
                ((View)(currentPanel.getObject()),
                        padding + 0,
                        padding + 0,
                        Common
                                .PerXToCurrent(100,
                                        this.ba) - 2 *
                                padding,
                        Common
                                .DipToCurrent(336));
        // Loading the layout binds the named views to the fields such as _btnok, _lbltitulo,
        // _lbltxt, _lblstatus, _stringpass1 and _stringpass2, so the lines below can style them.
        currentPanel.LoadLayout
                ("dialogpassword", this.ba);
        GradientDrawable gd
                = new GradientDrawable();
        // Both gradient colours are white, so the drawable is a plain white rounded rectangle.
        gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM")
                , new int []{Common.Colors.White,
                Common.Colors.White});
        gd.setCornerRadius(Common.DipToCurrent(10));
        currentPanel.setBackground
                (gd.getObject());
        currentPanel.setElevation
                (Common.DipToCurrent(8));
        currentPanel.setEnabled(true);
        _btnok.setTextColor(starter._accentcolor);
        _btnok.setColor(Common
                .Colors
                .Transparent);
        _btnok.setText(BA.ObjectToCharSequence
                (tt._translate(this.ba,
                        "ACEPTAR")));
        _lbltitulo.setText(BA.ObjectToCharSequence
                (mTitle.toUpperCase()));
        _lbltxt.setText(BA.ObjectToCharSequence(mDialogTxt));
        // Hint texts are set before the update calls below, which read them when they build the
        // float-label fields.
        _stringpass1._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = tt._translate(
                this.ba, "Introduzca nueva contraseña");
        _stringpass2._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = tt._translate(
                this.ba, "Confirme nueva contraseña");
        _stringpass1._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
        _stringpass2._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
        currentPanel.setVisible(true);
        // Puts the cursor in the first field so the user can type at once.
        _stringpass1.setFocus();
        return "";
    }

    /**
     * Resets every field to a new, uninitialized wrapper; run through innerInitialize before
     * _initialize sets them up.
     */
    public String
    _class_globals
    () throws Exception {
        eventName = "";
        eventTarget = new Object();
        activity = new ActivityWrapper();
        cancelable = false;
        _stringpass1 = new b4xfloattextfield();
        _stringpass2 = new b4xfloattextfield();
        _string_pass1 = "";
        _string_pass2 = "";
        backgroundPanel = new PanelWrapper();
        currentPanel = new PanelWrapper();
        ime = new IME();
        _lbltitulo = new LabelWrapper();
        _lbltxt = new LabelWrapper();
        _btnok = new ButtonWrapper();
        _lblstatus = new LabelWrapper();
        animation = new AnimationComposerWrapper();
        return "";
    }

    /**
     * Each keystroke stores the new text and re-runs validation, so _lblstatus always reflects the
     * current contents of both fields.
     */
    public String _stringpass1_textchanged
            (String OldText, String NewText)
            throws Exception {
        _string_pass1 = NewText;
        validatePasswords();
        return "";
    }

    /**
     * Moves on to the confirmation field only if something other than spaces was typed.
     */
    public String _stringpass1_enterpressed
    () throws Exception {
        if (!_string_pass1.trim().equals
         (("")))
            _stringpass2.setFocus();
        return "";
    }

    /**
     * Revealing or hiding the first field also switches password mode on the second field's
     * EditText, so both fields stay revealed or masked together.
     */
    public String
    _stringpass1_passwordrevealchanged
            (boolean visible)
            throws Exception {
        new EditTextWrapper();
        ((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                (EditText) _stringpass2._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2().getObject())).setPasswordMode(Common.Not(visible));
        return "";
    }

    public String
    _stringpass2_textchanged
            (String OldText, String NewText)
            throws Exception {
        _string_pass2 = NewText;
        validatePasswords();
        return "";
    }

    public String
    _stringpass2_enterpressed
    () throws Exception {
        // Enter in the confirmation field acts like pressing OK, but only when it holds something
        // other than spaces.
        if (!_string_pass2.trim().equals("")){
            _btnok_click();
        }
        return "";
    }

    public String
    _stringpass2_passwordrevealchanged
            (boolean visible)
            throws Exception {
        new EditTextWrapper();
        ((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                (EditText) _stringpass1._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2().getObject())).setPasswordMode(Common.Not(visible));
        return "";
    }

    /**
     * Returns false before _initialize has set up the panel, rather than reading the visibility of
     * an uninitialized view.
     */
    public boolean
    isVisible
    () throws Exception {
        if (currentPanel.IsInitialized() == true) {
            return currentPanel.getVisible();
        }
        return false;
    }

    /**
     * Hides the keyboard first, then removes the dialog's children and both panels from the
     * activity, so the instance cannot be shown again without another _initialize.
     */
    public String
    hideDialog
    () throws Exception {
        ime.HideKeyboard(ba);
        currentPanel.setVisible(false);
        currentPanel.RemoveAllViews();
        currentPanel.RemoveView();
        backgroundPanel.setVisible(false);
        backgroundPanel.RemoveView();
        return "";
    }

    /**
     * The status is hidden first, then shown only for an error; a mismatch takes priority, and the
     * strength rules are checked only when both texts are equal.
     */
    public String validatePasswords
    () throws Exception {
        _lblstatus.setVisible(false);
        if (!_string_pass1.equals(_string_pass2)) {
            _lblstatus.setVisible(true);
            _lblstatus.setText
                    (BA.ObjectToCharSequence(tt._translate(
                            ba, "La contraseña introducida no coincide")));
        } else {
            // Requires at least 6 characters and at least one upper-case letter, one lower-case
            // letter, one digit and one symbol.
            String validationMessage
                    = validatePasswordStrength(_string_pass1, 6, 1, 1, 1,
                    1);
            if (validationMessage.equals("")) {
                _lblstatus.setVisible(false);
            }
            else {
                _lblstatus.setVisible(true);
                _lblstatus.setText(BA.ObjectToCharSequence(validationMessage));
            }
        }
        return "";
    }

    // Returns an empty string when the password meets every minimum, otherwise the message for the first one it misses.
    public String
    validatePasswordStrength
            (String password, int minLength, int minUpper,
             int minLower, int minNumbers, int minSymbols) throws Exception {
        // Rules are checked in a fixed order and the first failure wins: "abc" fails on length (3
        // < 6), while "Abcdef1" passes length, upper, lower and digits and fails only on symbols.
        if (password.length() < minLength) {
            return tt._translate(ba, "La clave tiene que tener mínimo")
                    + " " +
                    BA.NumberToString(minLength)+
                    " " + tt._translate(ba, "Caracteres");
        }
        if (countMatches(password, "[A-Z]") < minUpper) {
            return tt._translate(ba, "La clave tiene que tener mínimo")
                    + " " +
                    BA.NumberToString(minUpper)+
                    " " + tt._translate(ba, "Mayúsculas");
        }
        if (countMatches(password, "[a-z]") < minLower) {
            return tt._translate(ba, "La clave tiene que tener mínimo")
                    + " " +
                    BA.NumberToString(minLower)+
                    " " + tt._translate(ba, "Minúsculas");
        }
        if (countMatches(password, "[0-9]") < minNumbers) {
            return tt._translate(ba, "La clave tiene que tener mínimo")
                    + " " +
                    BA.NumberToString(minNumbers)+
                    " " + tt._translate(ba, "Números");
        }
        // Anything outside ASCII letters and digits counts as a symbol, including spaces and
        // accented letters such as "ñ".
        if (countMatches(password, "[^a-zA-Z0-9]") < minSymbols) {
            return tt._translate(ba, "La clave tiene que tener mínimo")
                    + " " +
                    BA.NumberToString(minSymbols)+
                    " " + tt._translate(ba, "Caracteres Especiales");
        }
        return "";
    }

    /**
     * Stores the sender for the BA runtime and returns SubNotFound for every name, so no sub is
     * dispatched through this method.
     */
    @Override
    public Object
    callSub
    (String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty handlers for the start and end events of the "vanim" status-label animation.
     */
    public String _vanim_onanimationend
    () throws Exception {
        return "";
    }

    public String _vanim_onanimationstart
    () throws Exception {
        return "";
    }
}

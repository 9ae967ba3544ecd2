/*
 * Wraps a YoYo AnimationComposer so B4A code can configure and play a view animation. Initialize
 * builds the composer from a Techniques value and attaches a listener for the lowercase
 * <event>_onanimationstart, _onanimationend, _onanimationcancel and _onanimationrepeat events,
 * each raised only when a matching sub exists. Initialize2 builds the composer from any
 * BaseViewAnimator and attaches no listener. One of the two must run first, because every other
 * method works on the composer it stores. The setters forward to that composer and return the
 * wrapper for chaining, and playOn starts the animation on a view.
 */
package de.torviro;

import android.view.View;
import android.view.animation.Interpolator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;

/**
 * ShortName sets the type name that B4A code uses for this wrapper; the other two annotations are
 * library metadata.
 */
@BA.Author("Jane Doe (wrapper)")
@BA.ShortName("AnimationComposer")
@BA.Version(1.26f)
public class AnimationComposerWrapper extends AbsObjectWrapper<YoYo.AnimationComposer>{
    /**
     * B4A context used to check for the animation event subs and to raise them.
     */
    private BA ba;
    /**
     * Lowercased event prefix, set by either Initialize method.
     */
    private String eventName;
    /**
     * Handle returned by the latest playOn; it is null until then and is reset by Initialize.
     */
    private YoYo.YoYoString yoyo;
	 public void Initialize(final BA ba, String EventName, Techniques technique)
	 {
	
		 // For EventName "Fade" the prefix is "fade", so the end event raised below is
		 // "fade_onanimationend".
		 this.eventName = EventName.toLowerCase(BA.cul);
	        this.ba = ba;
            this.yoyo = null;
		    // YoYo.with turns the chosen technique into a new composer.
		    YoYo.AnimationComposer composer = YoYo.with(technique);
	
		    
		    // The anonymous listener reads this local copy, which holds the same lowercase prefix
		    // as the field.
		    String eventName = EventName.toLowerCase(BA.cul);
			// The composer must be stored here, before getObject is used at the end of this
			// method.
			setObject(composer);
			
	        // Each callback raises its event with no arguments and the listener itself as sender;
	        // if the B4A module has no sub of that name, the callback does nothing.
	        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
	            public void onAnimationCancel(Animator animation) {
	                if (ba.subExists(eventName + "_onanimationcancel")) {
	                    ba.raiseEventFromDifferentThread(this, animation, 0, eventName + "_onanimationcancel", true, new Object[0]);
	                }
	            }

	            public void onAnimationEnd(Animator animation) {
	                if (ba.subExists(eventName + "_onanimationend")) {
	                    ba.raiseEventFromDifferentThread(this, animation, 0, eventName + "_onanimationend", true, new Object[0]);
	                }
	            }

	            public void onAnimationRepeat(Animator animation) {
	                if (ba.subExists(eventName + "_onanimationrepeat")) {
	                    ba.raiseEventFromDifferentThread(this, animation, 0, eventName + "_onanimationrepeat", true, new Object[0]);
	                }
	            }

	            public void onAnimationStart(Animator animation) {
	                if (ba.subExists(eventName + "_onanimationstart")) {
	                    ba.raiseEventFromDifferentThread(this, animation, 0, eventName + "_onanimationstart", true, new Object[0]);
	                }
	            }
	        };
	        // Attaches the listener to the composer that playOn later starts.
	        getObject().withListener(listener);
	 }
	 	/**
	 	 * Builds a new Map on every call, from each technique's name as a string to its Techniques
	 	 * value, so B4A code can pick a technique by name and pass it to Initialize.
	 	 */
	 	public Map getTechniques() {
	 		Map m = new Map();
	 		m.Initialize();
	 		m.Put("Bounce", Techniques.Bounce);
	 		m.Put("BounceIn", Techniques.BounceIn);
	 		m.Put("BounceInDown", Techniques.BounceInDown);
	 		m.Put("BounceInLeft", Techniques.BounceInLeft);
	 		m.Put("BounceInUp", Techniques.BounceInUp);
	 		m.Put("ZoomOutUp", Techniques.ZoomOutUp);
	 		m.Put("ZoomOutRight", Techniques.ZoomOutRight);
	 		m.Put("ZoomOutLeft", Techniques.ZoomOutLeft);
	 		m.Put("ZoomOut", Techniques.ZoomOut);
	 		m.Put("ZoomOutDown", Techniques.ZoomOutDown);
	 		m.Put("ZoomInUp", Techniques.ZoomInUp);
	 		m.Put("ZoomInRight", Techniques.ZoomInRight);
	 		m.Put("ZoomInLeft", Techniques.ZoomInLeft);
	 		m.Put("ZoomInDown", Techniques.ZoomInDown);
	 		m.Put("ZoomIn", Techniques.ZoomIn);
	 		m.Put("SlideOutLeft", Techniques.SlideOutLeft);
	 		m.Put("SlideOutRight", Techniques.SlideOutRight);
	 		m.Put("SlideOutUp", Techniques.SlideOutUp);
	 		m.Put("SlideOutDown", Techniques.SlideOutDown);
	 		m.Put("SlideInLeft", Techniques.SlideInLeft);
	 		m.Put("SlideInRight", Techniques.SlideInRight);
	 		m.Put("SlideInUp", Techniques.SlideInUp);
	 		m.Put("SlideInDown", Techniques.SlideInDown);
	 		m.Put("RotateOutUpRight", Techniques.RotateOutUpRight);
	 		m.Put("RotateOutUpLeft", Techniques.RotateOutUpLeft);
	 		m.Put("RotateOutDownRight", Techniques.RotateOutDownRight);
	 		m.Put("RotateOutDownLeft", Techniques.RotateOutDownLeft);
	 		m.Put("RotateOut", Techniques.RotateOut);
	 		m.Put("DropOut", Techniques.DropOut);
	 		m.Put("Landing", Techniques.Landing);
	 		m.Put("TakingOff", Techniques.TakingOff);
	 		m.Put("Flash", Techniques.Flash);
	 		m.Put("Pulse", Techniques.Pulse);
	 		m.Put("RubberBand", Techniques.RubberBand);
	 		m.Put("Shake", Techniques.Shake);
	 		m.Put("Swing", Techniques.Swing);
	 		m.Put("Wobble", Techniques.Wobble);
	 		m.Put("StandUp", Techniques.StandUp);
	 		m.Put("Wave", Techniques.Wave);
	 		m.Put("Hinge", Techniques.Hinge);
	 		m.Put("RollIn", Techniques.RollIn);
	 		m.Put("RollOut", Techniques.RollOut);
	 		m.Put("FadeIn", Techniques.FadeIn);
	 		m.Put("FadeInUp", Techniques.FadeInUp);
	 		m.Put("FadeInDown", Techniques.FadeInDown);
	 		m.Put("FadeInLeft", Techniques.FadeInLeft);
	 		m.Put("FadeInRight", Techniques.FadeInRight);
	 		m.Put("FadeOut", Techniques.FadeOut);
	 		m.Put("FadeOutDown", Techniques.FadeOutDown);
	 		m.Put("FadeOutLeft", Techniques.FadeOutLeft);
	 		m.Put("FadeOutRight", Techniques.FadeOutRight);
	 		m.Put("FadeOutUp", Techniques.FadeOutUp);
	 		m.Put("FlipInX", Techniques.FlipInX);
	 		m.Put("FlipOutX", Techniques.FlipOutX);
	 		m.Put("FlipInY", Techniques.FlipInY);
	 		m.Put("FlipOutY", Techniques.FlipOutY);
	 		m.Put("RotateIn", Techniques.RotateIn);
	 		m.Put("RotateInDownLeft", Techniques.RotateInDownLeft);
	 		m.Put("RotateInDownRight", Techniques.RotateInDownRight);
	 		m.Put("RotateInUpLeft", Techniques.RotateInUpLeft);
	 		m.Put("RotateInUpRight", Techniques.RotateInUpRight);
	 		m.Put("BounceInRight", Techniques.BounceInRight);
	 		m.Put("Tada", Techniques.Tada);
	 		
	 		return m;
	 	}
	/**
	 * Unlike Initialize, this neither attaches the event listener nor clears yoyo, so no
	 * _onanimation events are raised unless a listener is added through withListener.
	 */
	public void Initialize2(final BA ba, String EventName, BaseViewAnimator technique) {
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
       
        YoYo.AnimationComposer composer = YoYo.with(technique);
	    
		setObject(composer);	
	}
	 /**
	  * Passes the duration in milliseconds to the composer and returns the wrapper, as every
	  * setter below does, so calls can be chained before playOn.
	  */
	 public AnimationComposerWrapper duration(long ms)
	 {
		 getObject().duration(ms);
		 return AnimationComposerWrapper.this;
	 }
	 /**
	  * The start delay in milliseconds is forwarded the same way.
	  */
	 public AnimationComposerWrapper delay(long ms)
	 {
		 getObject().delay(ms);
		 return AnimationComposerWrapper.this;
	 }
	 public AnimationComposerWrapper interpolate(Interpolator interpolator)
	 {
		 getObject().interpolate(interpolator);
		 return AnimationComposerWrapper.this;
	 }
	 public AnimationComposerWrapper withListener(Animator.AnimatorListener listener)
	 {
		 getObject().withListener(listener);
		 return AnimationComposerWrapper.this;
	 }
	 /**
	  * This and the next three methods register YoYo.AnimatorCallback handlers on the composer for
	  * start, end, cancel and repeat.
	  */
	 public AnimationComposerWrapper onStart(YoYo.AnimatorCallback callback)
	 {
		 getObject().onStart(callback);
		 return AnimationComposerWrapper.this;
	 }
	 public AnimationComposerWrapper onEnd(YoYo.AnimatorCallback callback)
	 {
		 getObject().onEnd(callback);
		 return AnimationComposerWrapper.this;
	 }
	 public AnimationComposerWrapper onCancel(YoYo.AnimatorCallback callback)
	 {
		 getObject().onCancel(callback);
		 return AnimationComposerWrapper.this;
	 }
	 public AnimationComposerWrapper onRepeat(YoYo.AnimatorCallback callback)
	 {
		 getObject().onRepeat(callback);
		 return AnimationComposerWrapper.this;
	 }
	 /**
	  * Starts the animation on the view and keeps the returned handle in yoyo, replacing any
	  * earlier one.
	  */
	 public void playOn(View view)
	 {
		 yoyo = getObject().playOn(view);
	 }
	 

}

/*
 * Plays the FadeOut technique on a plain View through AnimationComposerWrapper. It checks that the
 * start and end events reach the static _anim_ methods of this class through the BA, in that
 * order, and that the view ends fully transparent.
 */
package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;

import com.daimajia.androidanimations.library.Techniques;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimationComposerWrapperTest {
    /**
     * The field is static because BA invokes a static sub with no target, and this BA has no
     * events target. Each event appends its name here, so the order can be checked.
     */
    static String events = "";

    public static void _anim_onanimationstart() {
        events += "start ";
    }

    public static void _anim_onanimationend() {
        events += "end";
    }

    @Test
    public void playsATechniqueAndReportsStartAndEnd() {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.lorlanix", "test");
        // Registers each _-prefixed method under its lower-case name without the underscore, so
        // the events for prefix anim find anim_onanimationstart and anim_onanimationend.
        ba.loadHtSubs(AnimationComposerWrapperTest.class);
        // A BA built from a non-service context counts as an activity and starts paused. While it
        // is paused, raiseEvent drops the events, so this unpauses it.
        ba.setActivityPaused(false);
        View view = new View(ba.context);
        AnimationComposerWrapper anim = new AnimationComposerWrapper();
        anim.Initialize(ba, "anim", (Techniques) anim.getTechniques().Get("FadeOut"));
        anim.duration(300).playOn(view);
        // Advances the main looper by 1 s, past the 300 ms animation, so the end callback has
        // fired and the alpha has reached 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("start end", events);
        assertEquals(0f, view.getAlpha(), 0.01f);
    }
}

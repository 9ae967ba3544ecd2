/*
 * Stacks the views of a password dialog in one column with an 18dip inset. lbltitulo, lbltxt,
 * lblstatus, stringpass1, stringpass2 and btnok each take their top from the bottom of the view
 * above, so the lines must run in this order. The text views span the width minus an inset on both
 * sides, and btnok is right-aligned to the inset. No scaleAll call is made, so the heights read
 * here are those already in props.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_dialogpassword {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// 18dip inset used on every side
final String inset = BA.NumberToString((scale*18.0));
props.get("lbltitulo").vw.setTop((int)(Double.parseDouble(inset)));
props.get("lbltitulo").vw.setLeft((int)(Double.parseDouble(inset)));
// With scale 2.0 the inset is 36, so on a width of 720 each of these views is 648 wide.
props.get("lbltitulo").vw.setWidth((int)((width*1.0-Double.parseDouble(inset)*2.0)));
// The top is the title's bottom edge (top plus height), with no gap.
props.get("lbltxt").vw.setTop((int)((props.get("lbltitulo").vw.getTop()+props.get("lbltitulo").vw.getHeight())));
props.get("lbltxt").vw.setLeft((int)(Double.parseDouble(inset)));
props.get("lbltxt").vw.setWidth((int)((width*1.0-Double.parseDouble(inset)*2.0)));
props.get("lblstatus").vw.setTop((int)((props.get("lbltxt").vw.getTop()+props.get("lbltxt").vw.getHeight())));
props.get("lblstatus").vw.setLeft((int)(Double.parseDouble(inset)));
props.get("lblstatus").vw.setWidth((int)((width*1.0-Double.parseDouble(inset)*2.0)));
// Half an inset of extra space, 18 with scale 2.0, separates the password fields from the status
// label.
props.get("stringpass1").vw.setTop((int)((props.get("lblstatus").vw.getTop()+props.get("lblstatus").vw.getHeight())+(Double.parseDouble(inset)/2.0)));
props.get("stringpass1").vw.setLeft((int)(Double.parseDouble(inset)));
props.get("stringpass1").vw.setWidth((int)((width*1.0-Double.parseDouble(inset)*2.0)));
props.get("stringpass2").vw.setTop((int)((props.get("stringpass1").vw.getTop()+props.get("stringpass1").vw.getHeight())));
props.get("stringpass2").vw.setLeft((int)(Double.parseDouble(inset)));
props.get("stringpass2").vw.setWidth((int)((width*1.0-Double.parseDouble(inset)*2.0)));
props.get("btnok").vw.setTop((int)((props.get("stringpass2").vw.getTop()+props.get("stringpass2").vw.getHeight())));
// Puts btnok's right edge one inset in from the right: left = 720 - 36 - its width.
props.get("btnok").vw.setLeft((int)((width*1.0-Double.parseDouble(inset)-props.get("btnok").vw.getWidth())));
return;
}
}

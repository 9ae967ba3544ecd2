/*
 * Places the views of a dialog layout after auto-scaling. panel1 is inset by the margin at top and
 * left and stretched to the right edge, several labels and spinners are moved flush against the
 * right edge, and lab_nombreproducto, item_name and item_descripcion are widened. Every left and
 * width comes from the width and scale arguments and from view sizes already held in props.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_dialog1 {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// scaleAll runs before any position is set, so the right-alignments below read the already scaled
// widths.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(props));
// full layout width and a 6dip margin
final String fullwidth = BA.NumberToString((width*1.0));
// With scale 2.0 the margin string is "12", which each use parses back to 12.0.
final String margin = BA.NumberToString((scale*6.0));
props.get("panel1").vw.setTop((int)(Double.parseDouble(margin)));
props.get("panel1").vw.setLeft((int)(Double.parseDouble(margin)));
// The width is the full width minus the left just set, so panel1 ends at the right edge: 720 - 12
// = 708 with width 720.
props.get("panel1").vw.setWidth((int)((Double.parseDouble(fullwidth)-props.get("panel1").vw.getLeft())));
// right-align the labels and spinners
props.get("lab_familia").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("lab_familia").vw.getWidth())));
props.get("spin_familia").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("spin_familia").vw.getWidth())));
props.get("spin_tarifa").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("spin_familia").vw.getWidth())));
props.get("lab_tarifa").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("lab_tarifa").vw.getWidth())));
// Takes the space left of lab_familia: width 720 with a 200-wide lab_familia gives 520.
props.get("lab_nombreproducto").vw.setWidth((int)((Double.parseDouble(fullwidth)-props.get("lab_familia").vw.getWidth())));
// Copies the width set on the previous line, so it must run after it.
props.get("item_name").vw.setWidth((int)((props.get("lab_nombreproducto").vw.getWidth())));
props.get("lab_impuesto").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("lab_impuesto").vw.getWidth())));
props.get("spin1_iva").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("spin1_iva").vw.getWidth())));
props.get("lab_item_total").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("lab_item_total").vw.getWidth())));
props.get("item_total").vw.setLeft((int)((Double.parseDouble(fullwidth)-props.get("item_total").vw.getWidth())));
// Narrowed by one margin on each side, 720 - 2*12 = 696; its left is not changed here.
props.get("item_descripcion").vw.setWidth((int)((Double.parseDouble(fullwidth)-Double.parseDouble(margin)*2.0)));
return;
}
}

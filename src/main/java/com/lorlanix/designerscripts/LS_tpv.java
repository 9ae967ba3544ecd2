/*
 * Computes a point-of-sale screen by hand, in pixels from the parent's width, height and scale. A
 * left column 200*scale wide holds three tab buttons on top, clv_ticket in the middle, and
 * labelstatus over labeltotal at the bottom. To its right, clv_familias and item_name share one
 * top strip, panelgrid1 fills the middle, and six buttons sit along the bottom. The order of
 * statements matters, because later views read the top, width or height already set on earlier
 * ones.
 */
package com.lorlanix.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_tpv {

public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues lcm, java.util.Map pvh,
    java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

// No view is auto-scaled here; every position below is worked out explicitly.
LayoutBuilder.setScaleRate(0.3);

String altoboton;
String altotop;
// Both values are 55*scale, kept as strings and parsed back with Double.parseDouble at each use;
// with scale 2 both are 110.
altoboton = BA.NumberToString((55.0 * scale));
altotop = BA.NumberToString((55.0 * scale));
views.get("labeltotal").vw.setLeft(0);
views.get("labeltotal").vw.setWidth((int) ((200.0 * scale) - 0));
// labeltotal fills the bottom 35*scale pixels of the left column; at height 800 and scale 2 its
// top is 730 and its height 70.
views.get("labeltotal").vw.setTop((int) (height * 1.0 - (35.0 * scale)));
views.get("labeltotal").vw.setHeight((int) (height * 1.0 - (height * 1.0 - (35.0 * scale))));
views.get("labelstatus").vw.setLeft((int) (0 * scale - 0));
views.get("labelstatus").vw.setWidth((int) ((200.0 * scale) - (0 * scale)));
views.get("labelstatus").vw.setTop((int) (height * 1.0 - (55.0 * scale)));
// labelstatus ends at labeltotal's top, so labeltotal must be placed first; at scale 2 it spans
// 690 to 730, a height of 40.
views.get("labelstatus").vw.setHeight((int) ((views.get("labeltotal").vw.getTop()) - (height * 1.0 - (55.0 * scale))));
views.get("clv_ticket").vw.setLeft((int) (0 * scale - 0));
views.get("clv_ticket").vw.setWidth((int) ((200.0 * scale) - (0 * scale)));
views.get("clv_ticket").vw.setTop((int) (0 + Double.parseDouble(altotop)));
// clv_ticket runs from below the tab buttons down to labelstatus's top; at scale 2 that is 110 to
// 690, a height of 580.
views.get("clv_ticket").vw.setHeight((int) ((views.get("labelstatus").vw.getTop()) - (Double.parseDouble(altotop))));
// The right area starts where clv_ticket ends; with width 1280 and scale 2, left is 400 and width
// 880.
views.get("clv_familias").vw.setLeft((int) (views.get("clv_ticket").vw.getWidth()));
views.get("clv_familias").vw.setWidth((int) (width * 1.0 - (views.get("clv_ticket").vw.getWidth())));
views.get("clv_familias").vw.setTop(0);
views.get("clv_familias").vw.setHeight((int) (Double.parseDouble(altoboton) - 0));
views.get("item_name").vw.setLeft((int) (views.get("clv_ticket").vw.getWidth()));
views.get("item_name").vw.setWidth((int) (width * 1.0 - (views.get("clv_ticket").vw.getWidth())));
views.get("item_name").vw.setTop(0);
views.get("item_name").vw.setHeight((int) (Double.parseDouble(altoboton) - 0));
views.get("panelgrid1").vw.setLeft((int) (views.get("clv_ticket").vw.getWidth()));
views.get("panelgrid1").vw.setWidth((int) (width * 1.0 - (views.get("clv_ticket").vw.getWidth())));
views.get("panelgrid1").vw.setTop((int) (0 + views.get("clv_familias").vw.getHeight()));
// panelgrid1 starts below clv_familias and stops altoboton above the bottom, leaving room for the
// bottom button row; at height 800 and scale 2 it spans 110 to 690.
views.get("panelgrid1").vw.setHeight((int) (height * 1.0 - Double.parseDouble(altoboton) - (views.get("clv_familias").vw.getHeight())));
// top row: three equal buttons across the ticket list width
String anchobotonperdida;
// Each slot is a third of clv_ticket's width, about 133.3 for 400; the int casts give lefts 0, 133
// and 266 and widths of 133.
anchobotonperdida = BA.NumberToString(((views.get("clv_ticket").vw.getWidth()) / 3.0));
views.get("btn_todo").vw.setLeft(0);
views.get("btn_todo").vw.setWidth((int) (Double.parseDouble(anchobotonperdida) - 0));
views.get("btn_todo").vw.setTop(0);
views.get("btn_todo").vw.setHeight((int) (Double.parseDouble(altoboton) - 0));
views.get("btn_favoritos").vw.setLeft((int) (Double.parseDouble(anchobotonperdida)));
// Width is written as right edge minus left edge, which comes to one slot.
views.get("btn_favoritos").vw.setWidth((int) (2 * Double.parseDouble(anchobotonperdida) - (Double.parseDouble(anchobotonperdida))));
views.get("btn_favoritos").vw.setTop(0);
views.get("btn_favoritos").vw.setHeight((int) (Double.parseDouble(altoboton) - 0));
views.get("btn_fam").vw.setLeft((int) (2 * Double.parseDouble(anchobotonperdida)));
views.get("btn_fam").vw.setWidth((int) (3 * Double.parseDouble(anchobotonperdida) - (2 * Double.parseDouble(anchobotonperdida))));
views.get("btn_fam").vw.setTop(0);
views.get("btn_fam").vw.setHeight((int) (Double.parseDouble(altoboton) - 0));
// bottom row: six equal buttons to the right of the total label
String anchobotontotal;
// Each slot is a sixth of the width right of labeltotal; 1280 minus 400 gives about 146.7.
anchobotontotal = BA.NumberToString(((width * 1.0 - (views.get("labeltotal").vw.getWidth())) / 6));
views.get("btn_clear").vw.setLeft((int) (views.get("labeltotal").vw.getWidth()));
views.get("btn_clear").vw.setWidth((int) (views.get("labeltotal").vw.getWidth() + Double.parseDouble(anchobotontotal) - (views.get("labeltotal").vw.getWidth())));
// All six buttons use the same bottom strip, altotop high, that panelgrid1 leaves free.
views.get("btn_clear").vw.setTop((int) (height * 1.0 - Double.parseDouble(altotop)));
views.get("btn_clear").vw.setHeight((int) (height * 1.0 - (height * 1.0 - Double.parseDouble(altotop))));
views.get("btn_barcode").vw.setLeft((int) ((views.get("labeltotal").vw.getWidth()) + Double.parseDouble(anchobotontotal)));
views.get("btn_barcode").vw.setWidth((int) ((views.get("labeltotal").vw.getWidth()) + 2 * Double.parseDouble(anchobotontotal) - ((views.get("labeltotal").vw.getWidth()) + Double.parseDouble(anchobotontotal))));
views.get("btn_barcode").vw.setTop((int) (height * 1.0 - Double.parseDouble(altotop)));
views.get("btn_barcode").vw.setHeight((int) (height * 1.0 - (height * 1.0 - Double.parseDouble(altotop))));
views.get("btn_tarifa").vw.setLeft((int) ((views.get("labeltotal").vw.getWidth()) + 2 * Double.parseDouble(anchobotontotal)));
views.get("btn_tarifa").vw.setWidth((int) ((views.get("labeltotal").vw.getWidth()) + 3 * Double.parseDouble(anchobotontotal) - ((views.get("labeltotal").vw.getWidth()) + 2 * Double.parseDouble(anchobotontotal))));
views.get("btn_tarifa").vw.setTop((int) (height * 1.0 - Double.parseDouble(altotop)));
views.get("btn_tarifa").vw.setHeight((int) (height * 1.0 - (height * 1.0 - Double.parseDouble(altotop))));
views.get("btn_usuario").vw.setLeft((int) ((views.get("labeltotal").vw.getWidth()) + 3 * Double.parseDouble(anchobotontotal)));
views.get("btn_usuario").vw.setWidth((int) ((views.get("labeltotal").vw.getWidth()) + 4 * Double.parseDouble(anchobotontotal) - ((views.get("labeltotal").vw.getWidth()) + 3 * Double.parseDouble(anchobotontotal))));
views.get("btn_usuario").vw.setTop((int) (height * 1.0 - Double.parseDouble(altotop)));
views.get("btn_usuario").vw.setHeight((int) (height * 1.0 - (height * 1.0 - Double.parseDouble(altotop))));
views.get("btn_cajon").vw.setLeft((int) ((views.get("labeltotal").vw.getWidth()) + 4 * Double.parseDouble(anchobotontotal)));
views.get("btn_cajon").vw.setWidth((int) ((views.get("labeltotal").vw.getWidth()) + 5 * Double.parseDouble(anchobotontotal) - ((views.get("labeltotal").vw.getWidth()) + 4 * Double.parseDouble(anchobotontotal))));
views.get("btn_cajon").vw.setTop((int) (height * 1.0 - Double.parseDouble(altotop)));
views.get("btn_cajon").vw.setHeight((int) (height * 1.0 - (height * 1.0 - Double.parseDouble(altotop))));
// btn_total takes the last slot, so its right edge reaches the full parent width before
// truncation; its left is about 400 + 5*146.7, cast down to 1133.
views.get("btn_total").vw.setLeft((int) ((views.get("labeltotal").vw.getWidth()) + 5 * Double.parseDouble(anchobotontotal)));
views.get("btn_total").vw.setWidth((int) ((views.get("labeltotal").vw.getWidth()) + 6 * Double.parseDouble(anchobotontotal) - ((views.get("labeltotal").vw.getWidth()) + 5 * Double.parseDouble(anchobotontotal))));
views.get("btn_total").vw.setTop((int) (height * 1.0 - Double.parseDouble(altotop)));
views.get("btn_total").vw.setHeight((int) (height * 1.0 - (height * 1.0 - Double.parseDouble(altotop))));
	}
}

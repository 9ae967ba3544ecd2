/*
 * Lays out a 4 by 4 grid of equal square buttons under a result view, with one margin on the left
 * and top. Margin and button side are computed once, stored as strings and parsed back on each
 * use. A button's top is the margin plus the result view's height plus its row index times the
 * button side. Its left is the margin plus its column index times the button side. Only
 * setScaleRate is called here, not scaleAll.
 */
package com.lorlanix.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_calculadora {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues prevScales, Map devSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Both values are kept as strings from BA.NumberToString, so every later read goes through
// Double.parseDouble.
String _mg = "";
String _btn_size = "";

 // The margin is 10 scaled units and the button side 50; at scale 2 these are 20 and 100.
 _mg = BA.NumberToString(10*(1.0*scale));
 _btn_size = BA.NumberToString( 50*(1.0*scale));
 // Only resultado's left, width and height are set, never its top. A width of four button sides
 // makes it span exactly the grid's four columns.
 props.get("resultado").vw.setLeft((int)(Double.parseDouble(_mg)));
 props.get("resultado").vw.setWidth((int)(Double.parseDouble(_btn_size)*(4)));
 // Must run before any button top is set, since every row offset reads this height back from the
 // view.
 props.get("resultado").vw.setHeight((int)(40*(1.0*scale)));
 // Row 0, column 0: at scale 2, top = 20 + 80 + 0 = 100 and left = 20. The 0* terms keep one
 // row-and-column formula across all sixteen buttons.
 props.get("button3").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+0*Double.parseDouble(_btn_size)));
 props.get("button3").vw.setLeft((int)(Double.parseDouble(_mg)+0*Double.parseDouble(_btn_size)));
 // Every button is a square of side btn_size, and the int cast truncates: scale 1.5 gives exactly
 // 75, while scale 1.33 gives 66.5, cut to 66.
 props.get("button3").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button3").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button2").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+0*Double.parseDouble(_btn_size)));
 props.get("button2").vw.setLeft((int)(Double.parseDouble(_mg)+1.0*Double.parseDouble(_btn_size)));
 props.get("button2").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button2").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button1").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+0*Double.parseDouble(_btn_size)));
 props.get("button1").vw.setLeft((int)(Double.parseDouble(_mg)+2.0*Double.parseDouble(_btn_size)));
 props.get("button1").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button1").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("btndel").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+0*Double.parseDouble(_btn_size)));
 // Column 3 is the rightmost. At scale 2 its left is 20 + 300 = 320, so its right edge at 420
 // meets resultado's right edge at 20 + 400.
 props.get("btndel").vw.setLeft((int)(Double.parseDouble(_mg)+3.0*Double.parseDouble(_btn_size)));
 props.get("btndel").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("btndel").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 // Row 1 starts one button side lower; at scale 2 its top is 200, exactly row 0's bottom edge, so
 // rows touch with no gap.
 props.get("button6").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+1.0*Double.parseDouble(_btn_size)));
 props.get("button6").vw.setLeft((int)(Double.parseDouble(_mg)+0*Double.parseDouble(_btn_size)));
 props.get("button6").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button6").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button5").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+1.0*Double.parseDouble(_btn_size)));
 props.get("button5").vw.setLeft((int)(Double.parseDouble(_mg)+1.0*Double.parseDouble(_btn_size)));
 props.get("button5").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button5").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button4").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+1.0*Double.parseDouble(_btn_size)));
 props.get("button4").vw.setLeft((int)(Double.parseDouble(_mg)+2.0*Double.parseDouble(_btn_size)));
 props.get("button4").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button4").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("bntplus").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+1.0*Double.parseDouble(_btn_size)));
 props.get("bntplus").vw.setLeft((int)(Double.parseDouble(_mg)+3.0*Double.parseDouble(_btn_size)));
 props.get("bntplus").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("bntplus").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button9").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+2.0*Double.parseDouble(_btn_size)));
 props.get("button9").vw.setLeft((int)(Double.parseDouble(_mg)+0*Double.parseDouble(_btn_size)));
 props.get("button9").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button9").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button8").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+2.0*Double.parseDouble(_btn_size)));
 props.get("button8").vw.setLeft((int)(Double.parseDouble(_mg)+1.0*Double.parseDouble(_btn_size)));
 props.get("button8").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button8").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("button7").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+2.0*Double.parseDouble(_btn_size)));
 props.get("button7").vw.setLeft((int)(Double.parseDouble(_mg)+2.0*Double.parseDouble(_btn_size)));
 props.get("button7").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button7").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("btnminus").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+2.0*Double.parseDouble(_btn_size)));
 props.get("btnminus").vw.setLeft((int)(Double.parseDouble(_mg)+3.0*Double.parseDouble(_btn_size)));
 props.get("btnminus").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("btnminus").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 // Row 3 is the last row; at scale 2 its top is 400 and its bottom 500. The height parameter is
 // never read, so the grid's extent depends only on scale.
 props.get("button12").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+3.0*Double.parseDouble(_btn_size)));
 props.get("button12").vw.setLeft((int)(Double.parseDouble(_mg)+0*Double.parseDouble(_btn_size)));
 props.get("button12").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("button12").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("btndecimal").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+3.0*Double.parseDouble(_btn_size)));
 props.get("btndecimal").vw.setLeft((int)(Double.parseDouble(_mg)+1.0*Double.parseDouble(_btn_size)));
 props.get("btndecimal").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("btndecimal").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("btnpor").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+3.0*Double.parseDouble(_btn_size)));
 props.get("btnpor").vw.setLeft((int)(Double.parseDouble(_mg)+2.0*Double.parseDouble(_btn_size)));
 props.get("btnpor").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("btnpor").vw.setHeight((int)(Double.parseDouble(_btn_size)));
 props.get("btnv").vw.setTop((int)(Double.parseDouble(_mg)+props.get("resultado").vw.getHeight()+3.0*Double.parseDouble(_btn_size)));
 // This is the last cell, row 3 column 3. If any of these names is absent from props, get returns
 // null and the .vw access throws a NullPointerException.
 props.get("btnv").vw.setLeft((int)(Double.parseDouble(_mg)+3.0*Double.parseDouble(_btn_size)));
 props.get("btnv").vw.setWidth((int)(Double.parseDouble(_btn_size)));
 props.get("btnv").vw.setHeight((int)(Double.parseDouble(_btn_size)));
};
}

/*
 * Lays out a navigation drawer from top to bottom. panelnavheader is 100dip high with labelemail
 * and ver along its lower edge, navigationviewmenu fills the middle, three drawerpanel views share
 * a 65dip row below it in equal thirds, and panelbottom takes a 5dip strip at the bottom. Each top
 * is derived from the sizes of the views above it, so the order of statements matters.
 * labelcircleuser and the three drawer panels are sized and then hidden, and no scaleAll call is
 * made.
 */
package com.lorlanix.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

@SuppressWarnings("all")
public class LS_leftmenu {

    public static void LS_general(BA ba, View vw, LayoutValues LV, Map devSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
props.get("panelnavheader").vw.setLeft((int)(0));
props.get("panelnavheader").vw.setWidth((int)((width*1.0-0.0)));
props.get("panelnavheader").vw.setTop((int)(0.0*height));
// The 0.0*height terms are zero, so the header is 100dip high: 200 with scale 2.0.
props.get("panelnavheader").vw.setHeight((int)((100.0*scale-0.0*height)));
// Places labelemail 23dip above the header's bottom, at 200 - 46 = 154 with scale 2.0. Its 18dip
// height then leaves a 5dip gap beneath it.
props.get("labelemail").vw.setTop((int)((props.get("panelnavheader").vw.getHeight())-(23.0*scale)));
props.get("labelemail").vw.setLeft((int)(15.0*scale));
props.get("labelemail").vw.setHeight((int)(scale*18.0));
props.get("ver").vw.setTop((int)((props.get("panelnavheader").vw.getHeight())-(23.0*scale)));
// ver is right-aligned with a 15dip gap, matching labelemail's 15dip left; with width 600, scale
// 2.0 and a 100-wide ver, its left is 470.
props.get("ver").vw.setLeft((int)((width*1.0-props.get("ver").vw.getWidth()-15.0*scale)));
props.get("ver").vw.setHeight((int)(scale*18.0));
// user circle inset: half the e-mail label height plus 6dip
final String labelcircleuserinset = BA.NumberToString((props.get("labelemail").vw.getHeight()/2.0+6.0*scale));
props.get("labelcircleuser").vw.setLeft((int)(Double.parseDouble(labelcircleuserinset)));
props.get("labelcircleuser").vw.setTop((int)(Double.parseDouble(labelcircleuserinset)));
// The header height minus three insets, 200 - 90 = 110. The next line copies it into the width, so
// the view is square.
props.get("labelcircleuser").vw.setHeight((int)((props.get("panelnavheader").vw.getHeight()-Double.parseDouble(labelcircleuserinset)*2.0-Double.parseDouble(labelcircleuserinset))));
props.get("labelcircleuser").vw.setWidth((int)((props.get("labelcircleuser").vw.getHeight())));
// Hides the view without changing the size just given to it.
props.get("labelcircleuser").vw.setVisible(((Boolean)(anywheresoftware.b4a.keywords.Common.False)));
final String navigationviewmenuinset = BA.NumberToString((5.0*scale));
final String drawerpanelheight = BA.NumberToString((scale*65.0));
props.get("navigationviewmenu").vw.setLeft((int)(0));
props.get("navigationviewmenu").vw.setWidth((int)((width*1.0-0.0)));
props.get("navigationviewmenu").vw.setTop((int)((props.get("panelnavheader").vw.getHeight())));
// The menu fills what remains above the drawer row and the bottom strip: with height 1000 and
// scale 2.0 it is 1000 - 130 - 10 - 200 = 660, running from 200 to 860.
props.get("navigationviewmenu").vw.setHeight((int)((height*1-Double.parseDouble(drawerpanelheight)-Double.parseDouble(navigationviewmenuinset)-props.get("panelnavheader").vw.getHeight())));
// three drawer panels side by side below the menu
props.get("drawerpanel1").vw.setTop((int)((props.get("navigationviewmenu").vw.getTop()+props.get("navigationviewmenu").vw.getHeight())));
props.get("drawerpanel1").vw.setHeight((int)((height*1-(props.get("navigationviewmenu").vw.getTop()+props.get("navigationviewmenu").vw.getHeight()))));
props.get("drawerpanel1").vw.setLeft((int)(0));
// Each panel is a third of the menu width, truncated by the int cast: 600/3 = 200.
props.get("drawerpanel1").vw.setWidth((int)((props.get("navigationviewmenu").vw.getWidth())/(double)3));
props.get("drawerpanel1").vw.setHeight((int)(Double.parseDouble(drawerpanelheight)));
props.get("drawerpanel2").vw.setTop((int)((props.get("navigationviewmenu").vw.getTop()+props.get("navigationviewmenu").vw.getHeight())));
props.get("drawerpanel2").vw.setHeight((int)((height*1-(props.get("navigationviewmenu").vw.getTop()+props.get("navigationviewmenu").vw.getHeight()))));
// drawerpanel2 starts at one third and drawerpanel3 at two thirds of the menu width, so the three
// meet edge to edge with lefts 0, 200 and 400 for width 600.
props.get("drawerpanel2").vw.setLeft((int)((props.get("navigationviewmenu").vw.getWidth())/(double)3));
props.get("drawerpanel2").vw.setWidth((int)((props.get("navigationviewmenu").vw.getWidth())/(double)3));
props.get("drawerpanel2").vw.setHeight((int)(Double.parseDouble(drawerpanelheight)));
props.get("drawerpanel3").vw.setTop((int)((props.get("navigationviewmenu").vw.getTop()+props.get("navigationviewmenu").vw.getHeight())));
props.get("drawerpanel3").vw.setHeight((int)((height*1-(props.get("navigationviewmenu").vw.getTop()+props.get("navigationviewmenu").vw.getHeight()))));
props.get("drawerpanel3").vw.setLeft((int)((props.get("navigationviewmenu").vw.getWidth())/(double)3*2));
props.get("drawerpanel3").vw.setWidth((int)((props.get("navigationviewmenu").vw.getWidth())/(double)3));
props.get("drawerpanel3").vw.setHeight((int)(Double.parseDouble(drawerpanelheight)));
props.get("panelbottom").vw.setLeft((int)(0));
props.get("panelbottom").vw.setWidth((int)((width*1.0-0.0)));
// The strip starts one inset above the layout bottom, 1000 - 10 = 990, just after the drawer row
// ends.
props.get("panelbottom").vw.setTop((int)((height*1-Double.parseDouble(navigationviewmenuinset))));
// The expression reduces to the inset itself, 10 with scale 2.0.
props.get("panelbottom").vw.setHeight((int)(((height*1)-((height*1)-Double.parseDouble(navigationviewmenuinset)))));
// All three drawer panels are hidden once they are placed, so their row shows empty.
props.get("drawerpanel1").vw.setVisible(((Boolean)(anywheresoftware.b4a.keywords.Common.False)));
props.get("drawerpanel2").vw.setVisible(((Boolean)(anywheresoftware.b4a.keywords.Common.False)));
props.get("drawerpanel3").vw.setVisible(((Boolean)(anywheresoftware.b4a.keywords.Common.False)));
return;
}
}

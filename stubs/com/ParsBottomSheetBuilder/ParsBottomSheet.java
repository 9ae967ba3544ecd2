// Stand-in for the B4A ParsBottomSheet library (not served by any registry): a real dialog at the bottom of the screen with a grid (or list) of items; a click raises <eventname>_bottomsheetitemclick(id).
package com.ParsBottomSheetBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/**
 * Keeps items, titles and dividers in call order as tagged arrays, and show turns them into a
 * dialog window anchored to the bottom of the screen. In grid mode, consecutive items share one
 * three-column GridLayout with equal-weight cells; a title, divider or list-mode item ends that
 * grid, so a later item opens a new one. Unless expandOnStart is set, content measured taller than
 * half the screen height caps the window at half, and the ScrollView scrolls the rest. A click
 * dismisses the dialog, then raises the lowercased event name plus _bottomsheetitemclick with the
 * item id.
 */
public class ParsBottomSheet {
    private static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;
    private static final int COLUMNS = 3;

    private BA ba;
    private String eventName;
    private final ArrayList<Object[]> entries = new ArrayList<Object[]>();
    private int mode = MODE_LIST;
    private int backgroundColor = Color.WHITE;
    private int itemTextColor = Color.BLACK;
    private Integer iconTintColor;
    private boolean expandOnStart;

    /** Starts an empty sheet; the items added until show() make it up. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        entries.clear();
    }

    /** icon is a Bitmap, a Drawable or null. */
    public void addItem(int id, String title, Object icon) {
        entries.add(new Object[] {"item", id, title, icon});
    }

    public void addTitleItem(String title) {
        entries.add(new Object[] {"title", title});
    }

    public void addDividerItem() {
        entries.add(new Object[] {"divider"});
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setIconTintColor(int color) {
        iconTintColor = color;
    }

    /** Shows every item at once; otherwise a taller sheet opens at half the screen and scrolls. */
    public void expandOnStart(boolean expand) {
        expandOnStart = expand;
    }

    public void show(BA ba) {
        Activity act = ba.activity;
        if (act == null && ba.getActivityBA() != null) act = ba.getActivityBA().activity;
        if (act == null) act = BA.currentActivity();
        final Dialog d = new Dialog(act);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(act);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(backgroundColor);
        int pad = dip(act, 8);
        content.setPadding(pad, pad, pad, pad);
        GridLayout grid = null;
        for (Object[] e : entries) {
            if (e[0].equals("item") && mode == MODE_GRID) {
                if (grid == null) {
                    grid = new GridLayout(act);
                    grid.setColumnCount(COLUMNS);
                    content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                grid.addView(itemView(act, d, e), lp);
                continue;
            }
            grid = null;
            if (e[0].equals("item")) {
                content.addView(itemView(act, d, e));
            } else if (e[0].equals("title")) {
                TextView t = new TextView(act);
                t.setText((String) e[1]);
                t.setTextColor(itemTextColor);
                t.setTextSize(16);
                t.setPadding(pad, pad, pad, pad);
                content.addView(t);
            } else {
                View line = new View(act);
                line.setBackgroundColor(Color.LTGRAY);
                content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dip(act, 1) / 2)));
            }
        }
        ScrollView scroll = new ScrollView(act);
        scroll.addView(content);
        d.setContentView(scroll);
        Window w = d.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        w.setGravity(Gravity.BOTTOM);
        int screenW = act.getResources().getDisplayMetrics().widthPixels;
        int screenH = act.getResources().getDisplayMetrics().heightPixels;
        content.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!expandOnStart && content.getMeasuredHeight() > screenH / 2) height = screenH / 2;
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        d.show();
    }

    /** A cell (grid: icon over title) or a row (list: icon beside title) that closes the sheet and raises the click. */
    private View itemView(Context c, final Dialog d, Object[] e) {
        final int id = (Integer) e[1];
        boolean grid = mode == MODE_GRID;
        LinearLayout cell = new LinearLayout(c);
        cell.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        cell.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        int pad = dip(c, 8);
        cell.setPadding(pad, pad, pad, pad);
        Drawable icon = e[3] instanceof Bitmap ? new BitmapDrawable(c.getResources(), (Bitmap) e[3])
                : e[3] instanceof Drawable ? ((Drawable) e[3]).mutate() : null;
        if (icon != null) {
            if (iconTintColor != null) icon.setTint(iconTintColor);
            ImageView iv = new ImageView(c);
            iv.setImageDrawable(icon);
            cell.addView(iv, new LinearLayout.LayoutParams(dip(c, 32), dip(c, 32)));
        }
        TextView t = new TextView(c);
        t.setText((String) e[2]);
        t.setTextColor(itemTextColor);
        t.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        t.setPadding(grid ? 0 : pad, grid ? pad / 2 : 0, 0, 0);
        cell.addView(t);
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
                ba.raiseEvent2(ParsBottomSheet.this, true, eventName + "_bottomsheetitemclick", false, id);
            }
        });
        return cell;
    }

    private static int dip(Context c, int dips) {
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the B4A AppCompat library's dark toolbar (not served by any registry): wraps the real androidx.appcompat.widget.Toolbar.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarDarkWrapper extends ViewWrapper<Toolbar> {
    /** A toolbar in the dark action-bar overlay, so its title and icons are light. */
    @Override
    protected Toolbar createView(BA ba) {
        return new Toolbar(new ContextThemeWrapper(ba.context, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
    }

    /** Makes the toolbar the support action bar of the AppCompatActivity behind ba. */
    public void SetAsActionBar(BA ba) {
        ((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
    }

    /** Raises <eventname>_menuitemclick(item) for menu items and <eventname>_navigationitemclick for the navigation icon. */
    public void InitMenuListener() {
        final Toolbar toolbar = getObject();
        final BA ba = this.ba;
        final String event = eventName;
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                ba.raiseEvent(toolbar, event + "_menuitemclick", AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item));
                return true;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(toolbar, event + "_navigationitemclick");
            }
        });
    }

    public ACMenuWrapper getMenu() {
        return (ACMenuWrapper) AbsObjectWrapper.ConvertToWrapper(new ACMenuWrapper(), getObject().getMenu());
    }

    /** 1 gives menus a dark popup theme, 2 a light one; any other value is a style resource id. */
    public void setPopupTheme(int theme) {
        if (theme == 1) theme = androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark;
        else if (theme == 2) theme = androidx.appcompat.R.style.ThemeOverlay_AppCompat_Light;
        getObject().setPopupTheme(theme);
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        getObject().setSubtitle(subTitle);
    }

    public void setTitleTextColor(int color) {
        getObject().setTitleTextColor(color);
    }

    public void setSubTitleTextColor(int color) {
        getObject().setSubtitleTextColor(color);
    }

    public void setNavigationIconDrawable(Drawable icon) {
        getObject().setNavigationIcon(icon);
    }
}

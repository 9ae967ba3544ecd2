// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services Maps; only the Play services host creates real markers): a marker the Maps stand-in holds and draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class Marker {
    private final String id;
    private final Consumer<Marker> onChange;
    private LatLng position;
    private String title;
    private String snippet;
    private Bitmap icon;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;
    private Object tag;

    /** onChange (may be null) is told after every change, so the map that owns the marker can redraw it. */
    public Marker(String id, LatLng position, String title, Bitmap icon, Consumer<Marker> onChange) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.icon = icon;
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) onChange.accept(this);
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; changed(); }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; changed(); }

    public String getSnippet() { return snippet; }

    public void setSnippet(String snippet) { this.snippet = snippet; changed(); }

    /**
     * The Maps SDK Marker has no getIcon, and its setIcon takes a BitmapDescriptor rather than a
     * Bitmap.
     */
    public Bitmap getIcon() { return icon; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; changed(); }

    public void showInfoWindow() { infoWindowShown = true; changed(); }

    public void hideInfoWindow() { infoWindowShown = false; changed(); }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    /** Takes the marker off its map; a removed marker shows no info window. */
    public void remove() { removed = true; infoWindowShown = false; changed(); }

    public boolean isRemoved() { return removed; }
}

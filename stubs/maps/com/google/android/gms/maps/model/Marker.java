// Stand-in for a Play services map marker.
package com.google.android.gms.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    /**
     * This only marks the marker for toString, while the real marker draws its info window on the
     * map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    @Override
    public String toString() {
        return title + " at " + position + (infoWindowShown ? " (info shown)" : "");
    }
}

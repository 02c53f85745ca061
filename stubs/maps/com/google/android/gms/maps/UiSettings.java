// Stand-in for the Play services map's UI settings.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean mapToolbarEnabled;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}

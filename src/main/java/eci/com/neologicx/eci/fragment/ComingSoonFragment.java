/*
 * Shows a static coming-soon layout where a service screen would go; it keeps no state and
 * registers no callbacks.
 */
package eci.com.neologicx.eci.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eci.com.neologicx.eci.R;

/**
 * Placeholder for a service that is not available yet.
 */
public class ComingSoonFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds it to
        // container itself.
        return inflater.inflate(R.layout.fragment_coming_soon, container, false);
    }
}

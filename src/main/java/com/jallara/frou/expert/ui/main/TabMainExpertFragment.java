/*
 * Shows the expert tab by inflating its layout against the container without attaching it, leaving
 * the fragment manager to add the view.
 */
package com.jallara.frou.expert.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallara.frou.expert.R;

public class TabMainExpertFragment extends Fragment {
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
        return inflater.inflate(R.layout.fragment_tab_main_expert, container, false);
    }
}

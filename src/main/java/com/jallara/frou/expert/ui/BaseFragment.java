package com.jallara.frou.expert.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the app's screen fragments.
 */
public class BaseFragment extends Fragment {
}

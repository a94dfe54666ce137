package com.prirador.isomat;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Test shadow that replaces Robolectric's TabHost shadow, so the real TabHost builds its tab widget. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}

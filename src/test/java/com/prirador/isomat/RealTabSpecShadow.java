package com.prirador.isomat;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Test shadow that replaces Robolectric's TabSpec shadow, so the real TabSpec makes the tab indicators. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}

/*
 * Gives PersonalPresenterImpl the activity and the widgets it fills: the version text and its two
 * update marks, the cache size text and the top logo.
 */
package com.teldatia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal tab as its presenter sees it.
 */
public interface PersonalView {

    Activity getActivity();

    LinearLayout getLinearVersionName();

    TextView getTvPersonalCacheSize();

    TextView getTvPersonalVersionNameRemind();

    TextView getTvPersonalVersionName();

    TextView getTvPersonalVersionNameNotification();

    ImageView getImagePersonalTopLogo();
}

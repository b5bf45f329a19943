package com.eldania.forum.activity.guide;

import com.cyrofen.base.BaseFragment;
import com.eldania.forum.R;

/**
 * Static guide page. It only supplies its layout, so init() needs no setup.
 */
public class GuideImageFragment extends BaseFragment{

    @Override
    public void init() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_guide_image;
    }
}

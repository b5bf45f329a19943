/*
 * Supplies a two-page guide pager. Position 0 maps to the image fragment and any other position
 * maps to the video fragment. Both fragments are built once with the adapter and the same
 * instances are returned on every request.
 */
package com.eldania.forum.activity.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GuideAdapter extends FragmentPagerAdapter {

    private GuideImageFragment imageFragment = new GuideImageFragment();
    private GuideSurfaceViewFragment surfaceViewFragment = new GuideSurfaceViewFragment();

    public GuideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // 根据index进行分支判断，返回不同的子Fragment

        Fragment ret = null;

        switch (position) {
            case 0: 
                ret = imageFragment;
                break;
            // getCount() is 2, so normally only position 1 lands here. Any larger index would also
            // get the video page rather than null.
            default: 
                ret = surfaceViewFragment;
                break;
        }
        return ret;
    }

    @Override
    public int getCount() {
        return 2;
    }
}

/*
 * Supplies pages from the static factory on AbsNotificationFragment: both the page count and each
 * position's fragment come from it. FragmentPagerAdapter calls getItem only for positions it holds
 * no fragment for.
 */
package com.galnolor.user.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnolor.user.ui.fragment.AbsNotificationFragment;

public class NotificationFragmentAdapter extends FragmentPagerAdapter {

    public NotificationFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return AbsNotificationFragment.factory.getFragmentCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return AbsNotificationFragment.factory.createFragment(position);
    }
}

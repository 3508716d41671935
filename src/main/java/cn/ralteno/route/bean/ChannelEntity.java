/*
 * Pairs a tab title with the fragment shown for it; both are fixed at construction and never
 * replaced.
 */
package cn.ralteno.route.bean;

import androidx.fragment.app.Fragment;

/**
 * A home channel tab: its title and the fragment it shows.
 */
public class ChannelEntity {
    private String name;
    private Fragment fragment;

    public ChannelEntity(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

/*
 * Shows one fragment at a time inside a container view of an activity, tracking the instances it
 * creates in a map keyed by fragment class name. showFragment hides the fragment recorded in
 * currentTag. It then either adds a new instance under the class-name tag or shows the instance
 * the FragmentManager already holds, and records the new tag. getFragment reads the same map, so
 * it returns null for a class never passed to showFragment. addFragment and replaceFragment commit
 * plain transactions that touch neither the map nor currentTag.
 */
package cn.ralteno.route.util;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public class FragmentSwitcher {
    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;
    /**
     * Keyed by the fully qualified class name, which is also the tag the fragment is added under,
     * so map and FragmentManager lookups use the same key.
     */
    private final HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private final int containerId;
    /**
     * Tag of the fragment last shown by showFragment; null until the first call, which is why the
     * hide step is guarded.
     */
    private String currentTag;

    public FragmentSwitcher(FragmentActivity activity, @IdRes int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @Nullable
    public Fragment getFragment(Class<? extends Fragment> fragmentClass) {
        return fragmentMap.get(fragmentClass.getName());
    }

    public void showFragment(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getName();
        // The shown fragment is not switched again: a second call before the add has run would add
        // a second copy (RadioGroup.check reports the same button twice).
        if (tag.equals(currentTag)) {
            return;
        }

        // 隐藏当前显示的fragment
        if (currentTag != null) {
            // The map always holds currentTag here, because showFragment puts the tag into the map
            // before assigning it to currentTag.
            fragmentManager.beginTransaction().hide(fragmentMap.get(currentTag)).commit();
        }

        // 判断fragment是否已存在,如存在，仅仅切换视图
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // Fragment.instantiate builds the fragment by reflection from the class name, so the
            // class needs a public no-argument constructor.
            Fragment fragment = Fragment.instantiate(activity, tag);
            fragmentMap.put(tag, fragment);
            fragmentManager.beginTransaction().add(containerId, fragment, tag).commit();
        } else {
            // A fragment the manager restored after the activity was recreated is not in the map yet.
            fragmentMap.put(tag, fragmentManager.findFragmentByTag(tag));
            fragmentManager.beginTransaction().show(fragmentMap.get(tag)).commit();
        }

        currentTag = tag;
    }

    public void addFragment(@NonNull Fragment fragment) {
        // Preconditions.checkNotNull throws NullPointerException for a null fragment before any
        // transaction is started.
        fragment = androidx.core.util.Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing removes whatever the container holds, but fragmentMap and currentTag keep
        // their entries.
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

}

package cn.ralteno.route.util;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.c_2;
import androidx.fragment.app.h;
import androidx.fragment.app.n;

import java.util.HashMap;

/**
 * Shows one fragment at a time in a single container. Each fragment is keyed by its class's fully
 * qualified name, so this switcher holds at most one instance per class.
 */
public class FragmentSwitcher {
    private final h fragmentManager;
    private final c_2 activity;
    /**
     * Entries are only ever added here, never removed.
     */
    private final HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private final int containerId;
    /**
     * Null until the first showFragment call, so that call skips the step for the previous
     * fragment.
     */
    private String currentTag;

    public FragmentSwitcher(c_2 activity, @IdRes int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentManager = activity.W();
    }

    @Nullable
    public Fragment getFragment(Class<? extends Fragment> fragmentClass) {
        return fragmentMap.get(fragmentClass.getName());
    }

    public void showFragment(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getName();

        // 隐藏当前显示的fragment
        if (currentTag != null) {
            fragmentManager.a().c(fragmentMap.get(currentTag)).f();
        }

        // 判断fragment是否已存在,如存在，仅仅切换视图
        if (fragmentManager.a(tag) == null) {
            // Built by class name through reflection, so the class needs a public no-argument
            // constructor.
            Fragment fragment = Fragment.instantiate(activity, tag);
            fragmentMap.put(tag, fragment);
            fragmentManager.a().a(containerId, fragment, tag).a(tag).f();
        } else {
            fragmentManager.a().f(fragmentMap.get(tag)).f();
        }

        // Updated only after both transactions, so the step above still uses the previous tag.
        currentTag = tag;
    }

    public void replaceFragment(@NonNull Fragment fragment) {
        fragment = a.g.m.i.a(fragment);
        n transaction = fragmentManager.a();
        transaction.a(containerId, fragment);
        transaction.f();
    }

    public void addFragment(Fragment fragment) {
        n transaction = fragmentManager.a();
        transaction.b(containerId, fragment);
        transaction.f();
    }

}

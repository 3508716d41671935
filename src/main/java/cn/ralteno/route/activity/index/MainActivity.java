/*
 * The checked radio button picks a fragment class from TABS by the button's child index, and
 * FragmentSwitcher shows that fragment in main_tab_container. Checking the first button in
 * initListeners fires the listener, so ChannelFragment appears on start. Activity results and
 * permission answers pass through here to the tab fragments and to PermissionUtils.
 */
package cn.ralteno.route.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.index.main.ChannelFragment;
import cn.ralteno.route.activity.index.map.MapIndexFragment;
import cn.ralteno.route.activity.index.person.PersonCenterFragment;
import cn.ralteno.route.activity.index.route.BlogRouteFragment;
import cn.ralteno.route.activity.index.route.RecordTrackFragment;
import cn.ralteno.route.util.FragmentSwitcher;
import cn.ralteno.route.util.PermissionUtils;

/**
 * Main screen: the tab bar, and one tab fragment shown at a time in main_tab_container.
 */
public class MainActivity extends BaseActivity {

    /**
     * In the order of the tab bar's buttons.
     */
    private static final Class<?>[] TABS = {ChannelFragment.class, MapIndexFragment.class,
            BlogRouteFragment.class, RecordTrackFragment.class, PersonCenterFragment.class};

    /**
     * Created in initViews, so it exists before initListeners uses it.
     */
    private FragmentSwitcher fragmentSwitcher;
    private RadioGroup tabGroup;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initPage();
    }

    @Override
    protected void initViews() {
        // Not contentFrame: the Discover tab replaces into that id inside its own layout.
        fragmentSwitcher = new FragmentSwitcher(this, R.id.main_tab_container);
        tabGroup = findView(R.id.main_tab_rg);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index counts all children of the RadioGroup, so every child must be a tab
                // button in TABS order; for example, the third button gives index 2, which is
                // BlogRouteFragment.
                int index = group.indexOfChild(group.findViewById(checkedId));
                // The cast holds because every entry in TABS is a Fragment subclass.
                fragmentSwitcher.showFragment((Class<? extends Fragment>) TABS[index]);
            }
        });
        // Checking fires onCheckedChanged, which shows the first tab; the listener must therefore
        // be set before this line, or no tab would appear at start.
        tabGroup.check(tabGroup.getChildAt(0).getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tab fragments started these requests; super hands each result on to its fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The map and walk tabs ask through PermissionUtils, which hears the answer from here.
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

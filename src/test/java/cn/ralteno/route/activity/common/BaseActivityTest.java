package cn.ralteno.route.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.ralteno.route.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseActivityTest {

    public static class HeaderScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_header);
            initPage();
        }

        @Override
        protected void initViews() {
            initHeader();
            headerTitle.setText("设置");
        }
    }

    @Test
    public void headerShowsTitleAndBackFinishes() {
        HeaderScreen screen = Robolectric.buildActivity(HeaderScreen.class).setup().get();
        assertEquals("设置", ((TextView) screen.findViewById(R.id.header_title_tv)).getText().toString());
        screen.findViewById(R.id.header_back_tv).performClick();
        assertTrue(screen.isFinishing());
    }
}

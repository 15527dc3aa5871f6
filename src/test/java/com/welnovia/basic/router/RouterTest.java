/*
 * Checks that Router, given a Fragment class as its target, starts ContainerActivity. The
 * container hosts that fragment in fl_container, hands it the intent extras as arguments and shows
 * the fragment's title resource in its title view.
 */
package com.welnovia.basic.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.welnovia.basic.ui.BackPressDispatcher;
import com.welnovia.basic.ui.ContainerActivity;
import com.welnovia.basicres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterTest {

    @Test
    public void fragmentTargetOpensInTheContainerWithItsExtras() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.with(from).target(SampleFragment.class).putExtra("extra_id", 7L).start();

        Intent next = shadowOf(from).getNextStartedActivity();
        // Robolectric only records the start, so the recorded intent is built into a real
        // ContainerActivity here.
        ContainerActivity host = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(SampleFragment.class, fragment.getClass());
        assertEquals(7L, fragment.getArguments().getLong("extra_id"));
        assertEquals("加载中...", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * A minimal page with layout 0 and empty hooks, so the only thing it gives the host is its
     * title resource, read above as 加载中....
     */
    public static class SampleFragment extends BackPressDispatcher {
        @Override
        public int getLayoutResId() {
            return 0;
        }

        @Override
        public int getTitleResId() {
            return R.string.welnovia_loading;
        }

        @Override
        public void initView() {
        }

        @Override
        public void getHttpData() {
        }

        @Override
        public void setHttpData() {
        }

        @Override
        public void onClick(android.view.View v) {
        }
    }
}

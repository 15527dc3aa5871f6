/*
 * Reads the city table shipped with the app through MyConfig.getLocalCity and checks its size and
 * one known entry. It then hands the list to CityAdapter, filters by a single character and binds
 * a row to see what remains.
 */
package com.lorrerix.android.module.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.config.MyConfig;
import com.lorrerix.android.model.CityModel;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CityAdapterTest {

    /** 读出随包的城市表，城市列表按名称筛选 */
    @Test
    public void readsTheShippedCitiesAndTheListNarrowsByName() {
        List<CityModel> cities = MyConfig.getLocalCity(RuntimeEnvironment.getApplication());
        assertEquals(15, cities.size());
        assertEquals(330100, cities.get(5).key);
        assertEquals("杭州市", cities.get(5).chinese_name);

        CityAdapter adapter = new CityAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(cities);
        adapter.getFilter().filter("州");
        // Filtering finishes asynchronously, so the test waits on the count. Of the 15 cities, 杭州市
        // (index 5) and 广州市 contain 州, and 广州市 is expected at position 1 of the filtered list.
        StandIn.await(() -> adapter.getItemCount() == 2);
        CityAdapter.TitleHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("广州市", holder.tv.getText().toString());
    }
}

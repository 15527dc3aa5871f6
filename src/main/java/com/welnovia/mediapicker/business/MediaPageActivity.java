/*
 * Shows a MediaDisplayFragment inside this activity's container, fed with options taken from the
 * launching Intent. Either start overload stores the options under EXTRA_OPTIONS and starts the
 * activity for a result with request code 0. onCreate sets the layout and then swaps in the
 * fragment.
 */
package com.welnovia.mediapicker.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.R;

public class MediaPageActivity extends AppCompatActivity {

    private MediaPickerOptions options;

    public static void start(Activity activity, MediaPickerOptions options) {
        Intent intent = new Intent(activity, MediaPageActivity.class);
        intent.putExtra(MediaPickerOptions.EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Fragment fragment, MediaPickerOptions options) {
        Intent intent = new Intent(fragment.getContext(), MediaPageActivity.class);
        intent.putExtra(MediaPickerOptions.EXTRA_OPTIONS, options);
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_display_page);

        showMediaFragment();
    }

    private void showMediaFragment() {
        // The activity must have been launched through start, because options is used right away.
        options = getIntent().getParcelableExtra(MediaPickerOptions.EXTRA_OPTIONS);
        // The height is forced to 0 before the fragment receives the options, whatever the caller
        // set.
        options.setImageHeight(0);

        MediaDisplayFragment fragment = MediaDisplayFragment.newInstance(options);
        // replace swaps out any fragment already in fl_container, so a repeated onCreate still
        // leaves a single display fragment there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragment, "tag_media_display_page")
                .commit();
    }
}

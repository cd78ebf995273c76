/*
 * Full-screen screenshot viewer that reads a title and a list of image URLs from the launching
 * intent and shows them in a swipeable ViewFlow with a circle indicator. Any image click closes
 * it, and without at least one URL it finishes right away.
 */
package io.cynoto.ui.activity.appinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.adapter.ImageListAdapter;

import java.util.ArrayList;

public class DetailImageActivity extends CommonActivity implements View.OnClickListener {

    private ViewFlow viewFlowBanner;

    private String[] imgUrls;

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        String title = getIntent().getExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            initTitle(title);
        }
        ArrayList<String> nativeUrls = (ArrayList<String>) getIntent().getExtras().get(
                "imgUrls");
        if (nativeUrls != null && nativeUrls.size() > 0) {
            // The list is copied into an array because the adapter takes String[]; for example,
            // three URLs give imgUrls a length of 3.
            imgUrls = new String[nativeUrls.size()];
            for (int i = 0; i < nativeUrls.size(); i++) {
                imgUrls[i] = nativeUrls.get(i);
            }
            // The start page defaults to 0, and AppInfoMenuListener sends no index, so from there
            // the viewer opens on the first image.
            int index = getIntent().getIntExtra("index", 0);
            viewFlowBanner = (ViewFlow) findViewById(R.id.view_flow);
            // The adapter gets this activity as its click listener, so tapping an image lands in
            // onClick and closes the viewer.
            ImageListAdapter adapter =
                    new ImageListAdapter(this, this);
            adapter.setImages(imgUrls);
            viewFlowBanner.setAdapter(adapter, 0);
            viewFlowBanner.setSelection(index);
            CircleFlowIndicator indic =
                    (CircleFlowIndicator) findViewById(R.id.viewflow_indic);
            viewFlowBanner.setFlowIndicator(indic);
            indic.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgUrls = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

/*
 * Binds a list of categories or programs to image tiles with an optional name, where numColumns
 * decides both the element type and the tile size. With 3 or 1 columns the list must hold
 * BesTVProgram.Categorie, and with 2 it must hold VideoBesTVCategory.Items; each of these three
 * binds a click that opens BesTVProgramListActivity for the item's cid. getCount can cap the shown
 * rows at defaultSize. getView recycles rows through a tag-held ViewHolder and resets image, text
 * and listener on every call.
 */
package io.cynoto.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.R;
import io.cynoto.util.ImageLoader;
import io.cynoto.util.StringUtils;

import java.util.List;

public class BesVarietyAdapter<T> extends BaseAdapter {
    private List<T> list;
    Context context;
    /**
     * Tile size in pixels, recomputed from numColumns on every getView call before the row is
     * bound.
     */
    int width = 0;
    int height = 0;
    private int defaultSize;
    private int numColumns;

    /**
     * The list is kept by reference, so callers change it and then call notifyDataSetChanged; a
     * defaultSize of 0 or less means no cap.
     */
    public BesVarietyAdapter(List<T> list, Context context, int defaultSize, int numColumns) {
        super();
        this.list = list;
        this.context = context;
        this.defaultSize = defaultSize;
        this.numColumns = numColumns;
    }

    @Override
    public int getCount() {
        int size = 0;
        // The cap applies only when it is positive and smaller than the list: defaultSize 4 with
        // 10 items shows 4, and with 3 items shows 3.
        if (defaultSize > 0 && defaultSize < list.size()) {
            size = defaultSize;
        } else {
            size = list.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("null")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        String title = null;
        String iconUrl = null;
        // Any value other than 3 or 2, including 1, takes the grid_2 dimensions.
        switch (numColumns) {
            case 3:
                width = (int) context.getResources().getDimension(R.dimen.cynoto_video_grid_3_width);
                height = (int) context.getResources().getDimension(R.dimen.cynoto_video_grid_3_height);
                break;
            case 2:
                width = (int) context.getResources().getDimension(R.dimen.cynoto_video_grid_var_width);
                height = (int) context.getResources().getDimension(R.dimen.cynoto_video_grid_var_height);
                break;
            default:
                width = (int) context.getResources().getDimension(R.dimen.cynoto_video_grid_2_width);
                height = (int) context.getResources().getDimension(R.dimen.cynoto_video_grid_2_height);
                break;
        }


        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = View.inflate(context, R.layout.bes_variety_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_variety_name);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.imageView);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Elements must be of the type this column count expects, or the cast throws
        // ClassCastException.
        if (list != null && list.size() > position) {
            if (numColumns == 3) {
                final BesTVProgram.Categorie categorie = (BesTVProgram.Categorie) list.get(position);
                // A non-empty nick_name wins, so a category with name "A" and nick_name "B" shows
                // "B".
                title = StringUtils.isEmpty(categorie.nick_name) ? categorie.name : categorie.nick_name;

                iconUrl = categorie.icon;
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, BesTVProgramListActivity.class).putExtra("cid", categorie.cid));
                    }
                });
            } else if (numColumns == 2) {
                final VideoBesTVCategory.Items items = (VideoBesTVCategory.Items) list.get(position);
                if (StringUtils.isEmpty(items.nick_name)) {
                    title = items.name;
                } else {
                    title = items.nick_name;
                }
                iconUrl = items.icon;
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, BesTVProgramListActivity.class).putExtra("cid", items.cid));
                    }
                });
            } else if (numColumns == 1) {
                // Single-column tiles show only the image, so the name is hidden for them.
                holder.tv_name.setVisibility(View.GONE);
                final BesTVProgram.Categorie categorie = (BesTVProgram.Categorie) list.get(position);
                iconUrl = categorie.icon;
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sport rows open BesTVProgramListActivity with is_live false. They pass name as cid2
                        // and nick_name as title.
                        context.startActivity(new Intent(context, BesTVProgramListActivity.class)
                                .putExtra("cid", categorie.cid).putExtra("cid2", categorie.name)
                                .putExtra("title", categorie.nick_name).putExtra("is_live", false));
                    }
                });
            }
            // Gravity 1 is Gravity.CENTER_HORIZONTAL, which centres the sized image across its
            // row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.gravity = 1;
            holder.iv_icon.setLayoutParams(lp);
            // The default background and a cleared image are set first so a recycled row does not
            // keep the previous tile's picture; with a URL, the background switches to a colour
            // while the image loads.
            holder.iv_icon.setBackgroundResource(R.drawable.home_tv_default);
            holder.iv_icon.setImageDrawable(null);
            if (!TextUtils.isEmpty(iconUrl)) {
                holder.iv_icon.setBackgroundResource(R.color.video_grid_text_bg);
                // Only onLoadingComplete acts: a non-null bitmap replaces the image, while a
                // failed or cancelled load leaves the colour background.
                ImageLoader.display(iconUrl, holder.iv_icon, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
            // An empty title clears the earlier text of a recycled row.
            if (!TextUtils.isEmpty(title)) {
                holder.tv_name.setText(title);
            } else {
                holder.tv_name.setText("");
            }
        } else {
            // Positions beyond the list get a loading placeholder, no text and no click listener.
            holder.iv_icon.setBackgroundResource(R.drawable.pic_loading);
            holder.iv_icon.setImageResource(R.drawable.pic_loading);
            holder.tv_name.setText("");
            holder.ll_item.setOnClickListener(null);
        }
        return convertView;
    }
}

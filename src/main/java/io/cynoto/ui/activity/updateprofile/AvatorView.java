/*
 * Holds the avatar row: a view_avator layout with its title text and round head icon, reached
 * through getters.
 */
package io.cynoto.ui.activity.updateprofile;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.view.RoundImageView;

public class AvatorView {

  private Context mContext;
  private TextView avatorTitle;
  private RoundImageView headIcon;
  RelativeLayout container;

  public AvatorView(Context context){
    this.mContext = context;
    this.initView();
  }

  public TextView getAvatorTitle() {
    return avatorTitle;
  }

  public View getContainerView() {
    return container;
  }

  public RoundImageView getHeadIcon() {
    return headIcon;
  }

  /**
   * Each call inflates a fresh layout and rebinds all three fields. The constructor already calls
   * it, so a second call, as UpdateProfileActivity makes, replaces the first views, and the
   * getters then return the new ones.
   */
  public RelativeLayout initView(){
    container = (RelativeLayout)View.inflate(mContext,R.layout.view_avator,null);
    avatorTitle = (TextView)container.findViewById(R.id.avatorTitle);
    headIcon = (RoundImageView)container.findViewById(R.id.headIcon);
    return container;
  }

  public void setAvatorTitle(TextView avatorTitle) {
    this.avatorTitle = avatorTitle;
  }

  public void setHeadIcon(RoundImageView headIcon) {
    this.headIcon = headIcon;
  }

  
}

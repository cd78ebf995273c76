/*
 * Refreshes the WeChat access token from the saved refresh token on a background thread. It saves
 * the new tokens, fetches the user profile and avatar bitmap, and reports the outcome to the
 * listener. The listener methods are called directly on this thread, not on the UI thread. With a
 * null listener the results are only saved, and an empty response reports nothing at all.
 */
package io.cynoto.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import io.cynoto.bean.WxBean;
import io.cynoto.bean.WxUser;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

final class WxRefreshThread extends Thread
{
	final OnSetWxUserListener listener;
	 WxRefreshThread(OnSetWxUserListener listener){
		this.listener=listener;
		
	}
    @Override
    public void run()
    {
        final String refrech_token=PrefsStore.getStringPref("refresh_token");
        final String wx=WxActivity.getResult(WxActivity.getRefeshUrl(WxActivity.APP_ID, refrech_token));
        
        if(!TextUtils.isEmpty(wx))
        {
        	// A rejected refresh token ends the run before anything is saved.
        	if(wx.contains("invalid refresh_token"))
        	{
        		if(listener!=null)
        			listener.onAccessTokenInvalid();
        		
        		return;
        	}
        	
	        WxBean wxBean = Builder.DEFAULT.getDateTimeInstance().fromJson(wx,WxBean.class);
	        // A response that does not parse or has no access token is treated like a rejected
	        // token.
	        if(wxBean==null || TextUtils.isEmpty(wxBean.getAccessToken()))
	        {
	        	if(listener!=null)
	        		listener.onAccessTokenInvalid();
	        	return;
	        }
	        // Both tokens are replaced, so the next refresh uses the newly returned refresh token.
	        PrefsStore.putStringPref("access_token",wxBean.getAccessToken());
	        PrefsStore.putStringPref("refresh_token", wxBean.getRefreshToken());
	        LogUtils2.logError("wxBean = " + wxBean.toString());
	        
	        WxUser user = WxActivity.getWxInfo(
	                wxBean.getAccessToken(), wxBean.getOpenid());
	        
	
	            // A null user means the profile request failed for this openid, and it is reported
	            // through onOpenIdInvalid.
	            if(user!=null)
                {
					// The avatar is downloaded on this thread before the callback, so the listener
					// gets the user and image together.
					Bitmap bitmap = WxActivity.getHttpBitmap(user.getHeadimgurl());
					if (listener != null)
						listener.onSetWxInfoCallback(user, bitmap);
	
				} else
				{
					 if(listener!=null)
		        		listener.onOpenIdInvalid();
				}
	        
        }
    }
}

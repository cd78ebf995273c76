/*
 * Forwards player notifications to the owning player's listener on the looper given at
 * construction. Code 1 reports prepared, 2 reports an error with the code in arg1, and 3 reports
 * completion; any other code is ignored.
 */
package com.lanvezo.app.liveaudio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LiveAudioHandler extends Handler
{
final LiveAudioPlayer player ; 

  LiveAudioHandler ( LiveAudioPlayer aPlayer, Looper aLooper ) {
    super ( aLooper ) ; 
    player = aPlayer ; 
  }
  
  @Override
  public void handleMessage(Message msg) {
      switch (msg.what) {
      case 2 : // error
      	int errorCode = msg.arg1 ; 
      	player.mListener.onError(errorCode);
      	
      	break ; 
      	
      case 3 : // completed
      	this.player.mListener.onCompletion();
      	break ; 
      	
      case 1 : // prepared
      	this.player.mListener.onPrepared();
      	break ; 
    	}
  }
};

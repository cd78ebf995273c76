package com.lanvezo.app.liveaudio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lanvezo.app.sdkservice.ILiveAudioForServer;

class LiveAudioServiceConnection implements ServiceConnection 
{
final LiveAudioPlayer player ; 
  LiveAudioServiceConnection ( LiveAudioPlayer aPlayer) 
  {
    player = aPlayer ; 
  }
  
  /**
   * Wraps the binder, registers the player for callbacks, and starts any URL queued in mPlayUrl
   * while disconnected. Clearing mPlayUrl prevents a replay on reconnect.
   */
  public void onServiceConnected(ComponentName name, IBinder service)
    {
    	player.mLiveAudioService  = ILiveAudioForServer.Stub.asInterface(service);
    	   try {
    		   player.mLiveAudioService.registerCallBack(player);
    		   
    		   if ( player.mPlayUrl.length() > 0 ) 
    		   {
    			  player.mLiveAudioService.startPlay(player.mPlayUrl); 
    			  player.mPlayUrl = "" ; 
    		   }			   
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	
    	// Set even if a remote call above failed, since the RemoteException is only printed.
    	player.bConnected = true ; 
    }

    public void onServiceDisconnected(ComponentName name)
    {
    	player.bConnected = false ; 
    }
};

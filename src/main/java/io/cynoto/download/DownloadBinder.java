/*
 * Binder that gives clients bound in the same process direct access to the DownloadService
 * instance that created it.
 */
package io.cynoto.download;

import android.os.Binder;

//Binder handed to bound clients
public class DownloadBinder extends Binder{
	final DownloadService service;
	
    public DownloadBinder(DownloadService service) {
        this.service = service;
    }
    
    public DownloadService getService() {
        return service;
    }

}

/*
 * Clears the owner's pending-resume flag before it calls resume, so the flag is already false
 * while resume runs.
 */
package com.elderix.sdk.interstitial.pager;

class ResumeAdTask implements Runnable {
    
    final InterstitialAdController owner;
    
    ResumeAdTask(InterstitialAdController owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.resumePending = false;
        this.owner.resume();
    }
}

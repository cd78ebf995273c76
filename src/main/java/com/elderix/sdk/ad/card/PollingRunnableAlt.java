/*
 * SlideshowCard2's timer step: it reposts rotateTask every 100 ms while updateElapsed returns true
 * and a handler exists.
 */
package com.elderix.sdk.ad.card;

class PollingRunnableAlt implements Runnable {
  PollingRunnableAlt(final SlideshowCard2 slideshowcard2) {
    owner = slideshowcard2;
  }

  @Override
  public void run() {
    if (owner.updateElapsed(System.currentTimeMillis()) && owner.handler != null) {
      owner.handler.postDelayed(owner.rotateTask, 100L);
    }
  }

  final SlideshowCard2 owner;
}

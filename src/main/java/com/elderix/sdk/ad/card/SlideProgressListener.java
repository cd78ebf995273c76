/*
 * Steps a synch card ad through its end cards as progress ticks arrive: each time playback reaches
 * the next card's start time, the index advances and the new card appears. Cards before the last
 * fade in over the previous one, which is hidden once the fade ends. Moving onto the last card
 * instead shows cardDivider and swaps the cards with a two-part Y-rotation flip. With the last
 * card up, the sequence waits for progress below 1000 and then starts again at card 0, and the
 * current animation is always kept in the owner's playbackMonitor.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;

class SlideProgressListener
implements ProgressCallback {

    final SynchCardAd owner;

    SlideProgressListener(SynchCardAd synchCardAd) {
        this.owner = synchCardAd;
    }

    public void onStarted() {
    }

    public void onPaused() {
    }

    public void onCompleted() {
    }

    public void onProgress(int progress) {
        // A currentEndCardIndex of -1 turns the sequence off, and this listener never moves it
        // away from -1 itself.
        if (this.owner.videoManager != null && this.owner.videoManager.isPlaying(this.owner.uniqueId) && this.owner.currentEndCardIndex != -1) {
            // Being on the last card marks the sequence as shown before any time check takes
            // place.
            if (this.owner.currentEndCardIndex == -1 + this.owner.endCardViews.size()) {
                this.owner.endCardShown = true;
            }
            // Once the last card is shown, start over only when playback restarts.
            if (this.owner.endCardShown) {
                // With the last card up at progress 12000, nothing happens; when a replay drops
                // progress to 400, the index returns to 0, the flag clears, and
                // updateEndCardVisibility refreshes the views before the time check below runs.
                if (progress < 1000) {
                    this.owner.currentEndCardIndex = 0;
                    this.owner.endCardShown = false;
                    this.owner.updateEndCardVisibility();
                } else {
                    return;
                }
            }
            // The next card's start time sits at index + 1; on card 0 with times 0, 4000 and 8000,
            // a tick at 4100 advances to card 1.
            if (progress >= this.owner.endCardTimes.get(1 + this.owner.currentEndCardIndex)) {
                this.owner.currentEndCardIndex = 1 + this.owner.currentEndCardIndex;
                // Only the move onto the last card flips; every other advance fades.
                if (this.owner.currentEndCardIndex == -1 + this.owner.endCardViews.size() && this.owner.endCardViews.size() != 1) {
                    this.owner.cardDivider.setVisibility(View.VISIBLE);
                    final View view = this.owner.endCardViews.get(-1 + this.owner.currentEndCardIndex);
                    final View view2 = this.owner.endCardViews.get(this.owner.currentEndCardIndex);
                    // Flip the previous card out, then flip the last card in.
                    this.owner.playbackMonitor = SynchController.animate(view).rotationYBy(-90.0f).setDuration(800L).setListener(new android.animation.Animator.AnimatorListener(){

                        @Override
                        public void onAnimationCancel(android.animation.Animator animation) {
                            ViewAnimator.setRotationY(view, 0.0f);
                            view2.setVisibility(View.GONE);
                            ViewAnimator.setRotationY(view2, -90.0f);
                        }

                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            // The outgoing card has turned by -90 to edge-on, so it is hidden and
                            // reset to 0 and lies flat if shown again.
                            view.setVisibility(View.GONE);
                            ViewAnimator.setRotationY(view, 0.0f);
                            view2.setVisibility(View.VISIBLE);
                            // Second half: the incoming card, set to 90 when the first half
                            // started, turns by -90 to 0 and ends face-on.
                            SlideProgressListener.this.owner.playbackMonitor = SynchController.animate(view2).rotationYBy(-90.0f).setDuration(800L).setListener(new android.animation.Animator.AnimatorListener(){

                                @Override
                                public void onAnimationCancel(android.animation.Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(android.animation.Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(android.animation.Animator animation) {
                                }

                                @Override
                                public void onAnimationStart(android.animation.Animator animation) {
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(android.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(android.animation.Animator animation) {
                            // The incoming card stays hidden and edge-on at 90 while the outgoing
                            // card turns away.
                            view2.setVisibility(View.GONE);
                            ViewAnimator.setRotationY(view2, 90.0f);
                        }
                    });
                } else {
                    View view = this.owner.endCardViews.get(this.owner.currentEndCardIndex);
                    // The new card starts transparent and fades in over duration 1500 on top of
                    // the previous card.
                    ViewAnimator.setAlpha(view, 0.0f);
                    view.setVisibility(View.VISIBLE);
                    this.owner.playbackMonitor = SynchController.animate(view).alpha(1.0f).setDuration(1500L).setListener(new android.animation.Animator.AnimatorListener(){

                        @Override
                        public void onAnimationCancel(android.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            // The predecessor is found from the index at the moment the fade ends,
                            // and card 0 has none to hide.
                            if (SlideProgressListener.this.owner.currentEndCardIndex > 0) {
                                SlideProgressListener.this.owner.endCardViews.get(-1 + SlideProgressListener.this.owner.currentEndCardIndex).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(android.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(android.animation.Animator animation) {
                        }
                    });
                }
            }
        }
    }

}

/*
 * Self-rescheduling poll loop: it runs the owner's poll with the current time and reposts itself
 * every 100 ms for as long as poll returns true.
 */
package com.elderix.sdk.ad.card;

class PollRunnable implements Runnable
{
    final PollingAdView owner;

    PollRunnable(final PollingAdView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // A false result from poll ends the loop, and a null handler also stops the reposting.
        if (this.owner.poll(System.currentTimeMillis()))
        {
            // Dispatch the next callback on the next
            // cycle.
            if (this.owner.handler != null)
                this.owner.handler.postDelayed(this.owner.pollRunnable, 100);
        }
    }
}

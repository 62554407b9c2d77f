/*
 * A timer task that hands each tick to the UI thread as a BlinkRunnable, because views may only be
 * changed on that thread.
 */
package com.qualalor.wordgame;

import android.widget.ImageView;

import java.util.TimerTask;

class BlinkTask extends TimerTask {

    public final Wordgame owner;

    public final ImageView icon;

    public BlinkTask( Wordgame owner  , ImageView icon)
    {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void run()
    {
        owner.runOnUiThread(new BlinkRunnable(this));
    }
}

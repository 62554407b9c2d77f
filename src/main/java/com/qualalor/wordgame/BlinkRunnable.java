/*
 * Applies the owner's shared blinkAlpha to the icon, then flips that value between 0.004 and 0 for
 * the next run.
 */
package com.qualalor.wordgame;

class BlinkRunnable implements Runnable {

    public final BlinkTask task;
    public BlinkRunnable(BlinkTask task)
    {
        this.task = task;
    }


    @Override
    public void run()
    {
        task.icon.setAlpha(task.owner.blinkAlpha);
        task.owner.blinkAlpha = task.owner.blinkAlpha == 0.004f ? 0f : .004f;
    }
}

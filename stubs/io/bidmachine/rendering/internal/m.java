package io.bidmachine.rendering.internal;

// Stand-in for BidMachine's minified rendering class m: only l() is called.
public abstract class m {
    public abstract void l();
}

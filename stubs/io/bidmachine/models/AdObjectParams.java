package io.bidmachine.models;

import com.explorestack.protobuf.adcom.Ad;

import java.util.HashMap;
import java.util.Map;

// Stand-in for BidMachine's AdObjectParams: a mutable data map, and validity decided by the subclass.
public abstract class AdObjectParams {
    private final Map<String, Object> data = new HashMap<>();

    public AdObjectParams(Ad ad) {
    }

    public Map<String, Object> getData() {
        return data;
    }

    public abstract boolean isValid();
}

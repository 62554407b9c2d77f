package com.explorestack.protobuf.adcom;

// Stand-in for BidMachine's AdCOM Ad message (protobuf): only the id is read.
public class Ad {
    private final String id;

    public Ad(String id) {
        this.id = id;
    }

    /**
     * Can be null, unlike protobuf, whose string getters never return null.
     */
    public String getId() {
        return id;
    }
}

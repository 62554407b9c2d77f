package com.evreNix.model;

import static org.junit.Assert.*;

import com.applovin.mediation.MaxAdFormat;

import org.junit.Test;

public class DDAdTest {

    @Test
    public void builderSnapshotsItsValues() {
        DDAd.Builder builder = new DDAd.Builder().setMtAdUnitId("unit").setmMaxAdFormat(MaxAdFormat.BANNER).setmRevenue(0.5);
        DDAd ad = builder.build();
        builder.setmRevenue(1);
        assertEquals("unit", ad.getAdUnitId());
        assertSame(MaxAdFormat.BANNER, ad.getFormat());
        assertEquals(0.5, ad.getRevenue(), 0);
        assertNull(ad.getNetworkName());
        assertEquals(1, builder.build().getRevenue(), 0);
    }
}

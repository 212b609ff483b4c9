package com.melretor.melretorAPI.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallRecordTest {
    @Test
    public void theCallStartFromTheServerKeepsItsTimeZoneOffset() throws Exception {
        CallRecord record = new CallRecord(0, "u-ana", "c-geral", "Ana Lima", "Geral",
                "2017-11-14T19:26:25.4343000-05:00", "2017-11-14T19:27:25.4343000-05:00", 1, 0);
        assertEquals(1510705585434L, record.getCallTimestamp());
    }
}

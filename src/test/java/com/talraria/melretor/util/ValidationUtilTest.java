package com.talraria.melretor.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilTest {

    @Test
    public void emailMustBeNonEmptyAndWellFormed() {
        assertTrue(ValidationUtil.isEmailValid("ana@example.com"));
        assertFalse(ValidationUtil.isEmailValid("ana@"));
        assertFalse(ValidationUtil.isEmailValid(""));
        assertFalse(ValidationUtil.isEmailValid(null));
    }
}

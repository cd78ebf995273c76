package io.cynoto.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(ValidationUtils.isValidPhone(" 13800000000 "));
        assertFalse(ValidationUtils.isValidPhone("23800000000"));
        assertFalse(ValidationUtils.isValidPhone("1380000000"));
        assertFalse(ValidationUtils.isValidPhone(""));
    }

    @Test
    public void byteLengthCountsUtf8Bytes() {
        assertTrue(ValidationUtils.isByteLengthInRange("ab\u4e2d", 5, 5));
        assertFalse(ValidationUtils.isByteLengthInRange("ab\u4e2d", 1, 4));
    }
}

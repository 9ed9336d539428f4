/*
 * Checks how TakeNumValue turns a taken value string into the value it reports and the flags it
 * keeps. The application starts under Robolectric, so its take step has already run. The parse
 * helper feeds a string to the shared singleton and reads back the chosen value, and each call
 * replaces what the one before left.
 */
package com.caldatec.xxtuat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TakeNumValueTest {

    TakeNumValue value = TakeNumValue.getInstance();

    String parse(String paramData) {
        value.initValue(paramData);
        return value.getTk_value();
    }

    @Test
    public void appStartParsesAndSavesTheTakenValue() {
        assertEquals(1, value.getGType());
        assertEquals("1", value.getTk_value());
        assertEquals("110GG1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("mc_sdk", Context.MODE_PRIVATE).getString("realNum", null));
    }

    @Test
    public void kindAfterAmpersandPicksAHashPart() {
        // As these cases expect, the number after & picks a ## part: 2 picks the third, 1 the
        // second, and 0 or an out-of-range 9 the first. A missing part or kind falls back to the
        // first part, and spaces are trimmed.
        assertEquals("7", parse("3##5##7&2"));
        assertEquals("5", parse("3##5##7&1"));
        assertEquals("3", parse("3##5##7&0"));
        assertEquals("3", parse("3##5##7&9"));
        assertEquals("4", parse("4&2"));
        assertEquals("4", parse("4##9"));
        assertEquals("6", parse(" 6 "));
    }

    @Test
    public void flagsAndTheClampFallBackToOne() {
        // Flags after the number are read out (GD1, GG2, TEST123), and the whole string is kept as
        // the real value. The value 110 itself falls back to 1.
        assertEquals("1", parse("110GD1GG2TEST123"));
        assertEquals(1, value.getGDOpen());
        assertEquals(2, value.getGType());
        assertEquals(123, value.testValue);
        assertEquals("110GD1GG2TEST123", value.getRealValue());
        parse("12345GD");
        assertEquals(1, value.getGDOpen());
        // 10 is kept, while 12, zero, negatives, an overflowing number, text, empty and null all
        // give 1.
        assertEquals("10", parse("10"));
        assertEquals("1", parse("12"));
        assertEquals("12", value.getRealValue());
        assertEquals("1", parse("0"));
        assertEquals("1", parse("99999999999"));
        assertEquals("1", parse("error"));
        assertEquals("1", parse(""));
        assertEquals("1", parse("-1"));
        assertEquals("1", parse(null));
    }
}

package com.quavoto.smartlight.nfc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.SimulatedTag;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test glue: what Android hands an activity when a tag comes into the field. */
final class NfcTagField {

    private NfcTagField() {
    }

    /** The intent the NFC service dispatches for a tag in the field. */
    static Intent tagIntent(SimulatedTag tag) {
        int tech = tag.type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_V ? TagTechnology.NFC_V
                : tag.type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_4B ? TagTechnology.NFC_B : TagTechnology.NFC_A;
        Tag androidTag = Tag.createMockTag(tag.androidId(), new int[]{tech}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, androidTag);
    }

    /** Runs the main looper (and lets worker threads run) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // advances the clock too: the app's toasts are posted 200 ms late
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}

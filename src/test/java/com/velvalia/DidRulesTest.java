/*
 * Checks the static DID helpers of P2PDev on literal strings: the pattern check (prefix, six
 * digits, check code), the normalising of a typed DID, the search for DIDs in a push server's
 * reply, and the recognition of a comma-separated QR code.
 */
package com.velvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DID rules that adding a camera, QR codes and the push server's replies rest on. */
@RunWith(RobolectricTestRunner.class)
public class DidRulesTest {

    @Test
    public void didPatternNeedsPrefixSixDigitsAndCheckCode() {
        // Both a four-letter prefix with a five-letter code and a three-letter prefix with a
        // four-letter code pass the pattern.
        assertTrue(P2PDev.checkDidPattern("ABCD-123456-EFGHJ"));
        assertTrue(P2PDev.checkDidPattern("ABC-123456-EFGH"));
        assertFalse("lower case", P2PDev.checkDidPattern("abcd-123456-efghj"));
        assertFalse("five digits", P2PDev.checkDidPattern("ABCD-12345-EFGHJ"));
        assertFalse("too long", P2PDev.checkDidPattern("ABCDEF-123456-EFGHJ"));
        assertFalse(P2PDev.checkDidPattern(null));
        // A typed DID is trimmed, upper-cased and given its dashes: " abcd123456efghj " becomes
        // "ABCD-123456-EFGHJ".
        assertEquals("ABCD-123456-EFGHJ", P2PDev.getFormatedDevId(" abcd123456efghj "));
    }

    @Test
    public void didIsFoundInQrCodesAndServerReplies() {
        // A reply that maps two DIDs, separated by "<br />".
        String reply = "ABCD-123456-EFGHJ tok mapping is OK<br />WXYZ-654321-KLMNP tok mapping is OK<br />";
        // With one argument, the first DID found in the text is returned.
        assertEquals("ABCD-123456-EFGHJ", P2PDev.findDidInStringArrays(reply));
        assertTrue(P2PDev.findDidInStringArrays(reply, "WXYZ-654321-KLMNP"));
        // A DID one letter short is not found, even though it is the start of a DID in the reply.
        assertFalse(P2PDev.findDidInStringArrays(reply, "WXYZ-654321-KLMN"));
        assertNull(P2PDev.findDidInStringArrays("tok has no mapping"));

        // A v3 QR code is a valid DID followed by a comma and the model; a bare DID or a non-DID
        // first field is not one.
        assertTrue(P2PDev.isQrCodeV3("ABCD-123456-EFGHJ,RVDP-RCS,1"));
        assertFalse("no model", P2PDev.isQrCodeV3("ABCD-123456-EFGHJ"));
        assertFalse("not a DID", P2PDev.isQrCodeV3("hello,RVDP-RCS"));
    }
}

/*
 * Named result codes, each carrying its number: 0 for SUCCESS through 7 for INVALID_DID, and 10000
 * for FAIL, widened and stored as a long.
 */
package com.velvalia.utility;

public enum JswOmgWebFailEnum {
    SUCCESS(0),
    WRONG_ID_OR_PASSWORD(1),
    EXPIRED_ACCOUNT(2),
    HTTP_FAIL(3),
    ENROLLER_BY_USER(4),
    ENROLLER_BY_OTHERS(5),
    ENROLL_FAIL(6),
    INVALID_DID(7),
    FAIL(10000);

    private final long type;
    JswOmgWebFailEnum(long type) { this.type = type; }

    public long getType() {
        return type;
    }
}

/*
 * Maps the integer auth state codes 0 to 3 to named constants and back.
 */
package com.pelvaro.meinv.enums;

public enum AuthStateEnum {
    NOT_AUTH(0), AUTH(1), AUTH_FAIL(2), AUTHING(3);

    private int type;

    AuthStateEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in order; an unknown code such as 7 returns null, so callers must check.
     */
    public static AuthStateEnum getType(int type) {
        for (AuthStateEnum stateEnum : values()) {
            if (stateEnum.type == type) {
                return stateEnum;
            }
        }
        return null;
    }
}

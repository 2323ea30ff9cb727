/*
 * Three rank kinds, each with a fixed int from 0 to 2 that getValue returns.
 */
package com.valrirel.csgoguide.model;

public enum RankType {
    COMPETITIVE(0), WINGMAN(1), PRIVATE(2);

    private final int value;

    RankType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

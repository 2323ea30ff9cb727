package com.valrirel.csgoguide.model;

/**
 * Plain holder for one currency: its code, its rate against the stored prices, and how a price
 * in it is written.
 */
public class CurrencyModel {

    private String code;
    private double rate;
    private String symbol;
    private boolean delimitedByDot;
    private boolean symbolAppended;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isDelimitedByDot() {
        return delimitedByDot;
    }

    public void setDelimitedByDot(boolean delimitedByDot) {
        this.delimitedByDot = delimitedByDot;
    }

    public boolean isSymbolAppended() {
        return symbolAppended;
    }

    public void setSymbolAppended(boolean symbolAppended) {
        this.symbolAppended = symbolAppended;
    }
}

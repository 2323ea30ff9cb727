/*
 * Holds one skin's identity and prices as a plain mutable bean: an int id, a name and an int
 * rarity, then five prices (bs, ww, ft, mw, fn) under each of three groups (unprefixed, st and
 * souvenir), plus two vanilla prices. Each getter and setter stores or returns its field
 * unchanged, with no checks or conversion, and toString writes out every field.
 */
package com.valrirel.csgoguide.model;

public class SkinModel {

    /**
     * Primitive int fields default to 0 until set, so an unset id looks the same as an id of 0.
     */
    private int skinId;
    private String skinName;

    /**
     * Kept as a bare int; the class places no range on it.
     */
    private int skinRarity;

    /**
     * Prices are boxed Double, so each one starts as null; assigning a getter's result to a
     * primitive double unboxes it and throws NullPointerException when that price was never set.
     */
    private Double bsPrice;
    private Double wwPrice;
    private Double ftPrice;
    private Double mwPrice;
    private Double fnPrice;

    /**
     * The same five grades under the st prefix; each is its own field, so setting one never
     * changes the matching unprefixed price.
     */
    private Double stBsPrice;
    private Double stWwPrice;
    private Double stFtPrice;
    private Double stMwPrice;
    private Double stFnPrice;

    /**
     * The souvenir group repeats the five grades; because all fifteen grade prices are separate
     * fields rather than a map, adding a grade means adding a field, its accessors and a toString
     * entry.
     */
    private Double souvenirBsPrice;
    private Double souvenirWwPrice;
    private Double souvenirFtPrice;
    private Double souvenirMwPrice;
    private Double souvenirFnPrice;

    /**
     * Two prices outside the graded groups, one unprefixed and one with the st prefix.
     */
    private Double vanillaPrice;
    private Double stVanillaPrice;


    public int getSkinId() {
        return skinId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public int getSkinRarity() {
        return skinRarity;
    }

    public void setSkinRarity(int skinRarity) {
        this.skinRarity = skinRarity;
    }

    /**
     * Returns the stored reference as is, including null; there is no fallback to another grade or
     * group.
     */
    public Double getBsPrice() {
        return bsPrice;
    }

    public void setBsPrice(Double bsPrice) {
        this.bsPrice = bsPrice;
    }

    public Double getWwPrice() {
        return wwPrice;
    }

    public void setWwPrice(Double wwPrice) {
        this.wwPrice = wwPrice;
    }

    public Double getFtPrice() {
        return ftPrice;
    }

    public void setFtPrice(Double ftPrice) {
        this.ftPrice = ftPrice;
    }

    public Double getMwPrice() {
        return mwPrice;
    }

    public void setMwPrice(Double mwPrice) {
        this.mwPrice = mwPrice;
    }

    public Double getFnPrice() {
        return fnPrice;
    }

    public void setFnPrice(Double fnPrice) {
        this.fnPrice = fnPrice;
    }

    public Double getStBsPrice() {
        return stBsPrice;
    }

    public void setStBsPrice(Double stBsPrice) {
        this.stBsPrice = stBsPrice;
    }

    public Double getStWwPrice() {
        return stWwPrice;
    }

    public void setStWwPrice(Double stWwPrice) {
        this.stWwPrice = stWwPrice;
    }

    public Double getStFtPrice() {
        return stFtPrice;
    }

    public void setStFtPrice(Double stFtPrice) {
        this.stFtPrice = stFtPrice;
    }

    public Double getStMwPrice() {
        return stMwPrice;
    }

    public void setStMwPrice(Double stMwPrice) {
        this.stMwPrice = stMwPrice;
    }

    public Double getStFnPrice() {
        return stFnPrice;
    }

    public void setStFnPrice(Double stFnPrice) {
        this.stFnPrice = stFnPrice;
    }

    public Double getSouvenirBsPrice() {
        return souvenirBsPrice;
    }

    public void setSouvenirBsPrice(Double souvenirBsPrice) {
        this.souvenirBsPrice = souvenirBsPrice;
    }

    public Double getSouvenirWwPrice() {
        return souvenirWwPrice;
    }

    public void setSouvenirWwPrice(Double souvenirWwPrice) {
        this.souvenirWwPrice = souvenirWwPrice;
    }

    public Double getSouvenirFtPrice() {
        return souvenirFtPrice;
    }

    public void setSouvenirFtPrice(Double souvenirFtPrice) {
        this.souvenirFtPrice = souvenirFtPrice;
    }

    public Double getSouvenirMwPrice() {
        return souvenirMwPrice;
    }

    public void setSouvenirMwPrice(Double souvenirMwPrice) {
        this.souvenirMwPrice = souvenirMwPrice;
    }

    public Double getSouvenirFnPrice() {
        return souvenirFnPrice;
    }

    public void setSouvenirFnPrice(Double souvenirFnPrice) {
        this.souvenirFnPrice = souvenirFnPrice;
    }

    public Double getVanillaPrice() {
        return vanillaPrice;
    }

    public void setVanillaPrice(Double vanillaPrice) {
        this.vanillaPrice = vanillaPrice;
    }

    public Double getStVanillaPrice() {
        return stVanillaPrice;
    }

    public void setStVanillaPrice(Double stVanillaPrice) {
        this.stVanillaPrice = stVanillaPrice;
    }

    @Override
    public String toString() {
        // String concatenation prints unset prices as the text null and unset ints as 0; for
        // example, a new instance with only skinName set to AK prints skinId=0, skinName='AK',
        // skinRarity=0 and then null for every price.
        return "SkinModel{" +
                "skinId=" + skinId +
                ", skinName='" + skinName + '\'' +
                ", skinRarity=" + skinRarity +
                ", bsPrice=" + bsPrice +
                ", wwPrice=" + wwPrice +
                ", ftPrice=" + ftPrice +
                ", mwPrice=" + mwPrice +
                ", fnPrice=" + fnPrice +
                ", stBsPrice=" + stBsPrice +
                ", stWwPrice=" + stWwPrice +
                ", stFtPrice=" + stFtPrice +
                ", stMwPrice=" + stMwPrice +
                ", stFnPrice=" + stFnPrice +
                ", souvenirBsPrice=" + souvenirBsPrice +
                ", souvenirWwPrice=" + souvenirWwPrice +
                ", souvenirFtPrice=" + souvenirFtPrice +
                ", souvenirMwPrice=" + souvenirMwPrice +
                ", souvenirFnPrice=" + souvenirFnPrice +
                ", vanillaPrice=" + vanillaPrice +
                ", stVanillaPrice=" + stVanillaPrice +
                '}';
    }
}

/*
 * Holds the data for one badge: a campaign flag, two date strings, four text properties, a list of
 * image properties and a background colour string. Each setter stores its value and returns the
 * same instance, so calls can be chained. equals and hashCode cover every field plus the Property
 * superclass state. They use a canEqual check so that subclasses can keep equality symmetric.
 * getImageColor is the read path for the colour and substitutes a fixed default when none is set.
 */
package com.garmerex.arc.data.badge;

import android.os.Parcel;
import android.text.TextUtils;

import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.Property;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.ArrayList;

public class Badge extends Property {

    /**
     * Campaign defaults to false and both dates to empty strings. They become null only if null is
     * passed to the constructor or a setter.
     */
    protected boolean campaign = false;
    protected String dateFrom = "";
    protected String dateUntil = "";
    protected TextProperty title;
    protected TextProperty completion;
    protected TextProperty how;
    protected TextProperty shareMessage;
    protected ArrayList<ImageProperty> icon;
    /**
     * Package-private with no plain getter, so equals, hashCode and toString read the field
     * directly; other callers go through getImageColor.
     */
    String backgroundImageColor = "";

    /**
     * Leaves every text property and the icon list null, and the colour empty, until the setters
     * fill them in.
     */
    public Badge() {
    }

    /**
     * Stores each argument as given, with no null checks; the icon list is kept as the same object
     * the caller passed in.
     */
    public Badge(
            final boolean campaign, final String dateFrom, final String dateUntil, final TextProperty title,
            final TextProperty completion, final TextProperty how, final TextProperty shareMessage,
            final ArrayList<ImageProperty> icon, final String backgroundImageColor) {
        this.campaign = campaign;
        this.dateFrom = dateFrom;
        this.dateUntil = dateUntil;
        this.title = title;
        this.completion = completion;
        this.how = how;
        this.shareMessage = shareMessage;
        this.icon = icon;
        this.backgroundImageColor = backgroundImageColor;
    }

    @Override
    protected boolean canEqual(final Object other) {
        // A subclass that overrides this to accept only its own type makes a plain Badge refuse
        // equality with it, in both directions.
        return other instanceof Badge;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Badge)) {
            return false;
        }
        Badge other = (Badge) o;
        // Asking the other object, not this one, lets a subclass instance reject a comparison with
        // a base Badge even when this side would accept it.
        if (!other.canEqual(this)) {
            return false;
        }
        // Property state must also match; the Badge fields below are compared only after the
        // superclass agrees.
        if (!super.equals(o)) {
            return false;
        }
        if (getCampaign() != other.getCampaign()) {
            return false;
        }
        String thisDateFrom = getDateFrom();
        String otherDateFrom = other.getDateFrom();
        // Each field is compared null-safely: two nulls count as equal, and null never equals a
        // non-null value.
        if (thisDateFrom == null ? otherDateFrom != null : !thisDateFrom.equals(otherDateFrom)) {
            return false;
        }
        String thisDateUntil = getDateUntil();
        String otherDateUntil = other.getDateUntil();
        if (thisDateUntil == null ? otherDateUntil != null : !thisDateUntil.equals(otherDateUntil)) {
            return false;
        }
        TextProperty thisTitle = getTitle();
        TextProperty otherTitle = other.getTitle();
        if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
            return false;
        }
        TextProperty thisCompletion = getCompletion();
        TextProperty otherCompletion = other.getCompletion();
        if (thisCompletion == null ? otherCompletion != null : !thisCompletion.equals(otherCompletion)) {
            return false;
        }
        TextProperty thisHow = getHow();
        TextProperty otherHow = other.getHow();
        if (thisHow == null ? otherHow != null : !thisHow.equals(otherHow)) {
            return false;
        }
        TextProperty thisShareMessage = getShareMessage();
        TextProperty otherShareMessage = other.getShareMessage();
        if (thisShareMessage == null ? otherShareMessage != null : !thisShareMessage.equals(otherShareMessage)) {
            return false;
        }
        ArrayList<ImageProperty> thisIcon = getIcon();
        ArrayList<ImageProperty> otherIcon = other.getIcon();
        // ArrayList.equals compares elements pairwise in order, so the same icons in a different
        // order are not equal.
        if (thisIcon == null ? otherIcon != null : !thisIcon.equals(otherIcon)) {
            return false;
        }
        // Compares the raw field rather than getImageColor, so a null colour and an empty colour
        // are unequal here, even though both display the same default.
        String thisColor = this.backgroundImageColor;
        String otherColor = other.backgroundImageColor;
        if (thisColor == null ? otherColor != null : !thisColor.equals(otherColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        // Uses 59 as the multiplier, 79 and 97 for true and false, and 43 for a null field. For
        // example, campaign true with a superclass hash h starts at h*59+79. Any field added to
        // equals must be folded in here too, or equal badges could hash differently.
        int result = super.hashCode() * prime + (getCampaign() ? 79 : 97);
        String thisDateFrom = getDateFrom();
        result = result * prime + (thisDateFrom == null ? 43 : thisDateFrom.hashCode());
        String thisDateUntil = getDateUntil();
        result = result * prime + (thisDateUntil == null ? 43 : thisDateUntil.hashCode());
        TextProperty thisTitle = getTitle();
        result = result * prime + (thisTitle == null ? 43 : thisTitle.hashCode());
        TextProperty thisCompletion = getCompletion();
        result = result * prime + (thisCompletion == null ? 43 : thisCompletion.hashCode());
        TextProperty thisHow = getHow();
        result = result * prime + (thisHow == null ? 43 : thisHow.hashCode());
        TextProperty thisShareMessage = getShareMessage();
        result = result * prime + (thisShareMessage == null ? 43 : thisShareMessage.hashCode());
        ArrayList<ImageProperty> thisIcon = getIcon();
        result = result * prime + (thisIcon == null ? 43 : thisIcon.hashCode());
        String thisColor = this.backgroundImageColor;
        return result * prime + (thisColor == null ? 43 : thisColor.hashCode());
    }

    /**
     * Returns this for chaining, as in new Badge().setCampaign(true).setTitle(t).
     */
    public Badge setBackgroundImageColor(final String backgroundImageColor) {
        this.backgroundImageColor = backgroundImageColor;
        return this;
    }

    public Badge setCampaign(final boolean campaign) {
        this.campaign = campaign;
        return this;
    }

    public Badge setCompletion(final TextProperty completion) {
        this.completion = completion;
        return this;
    }

    public Badge setDateFrom(final String dateFrom) {
        this.dateFrom = dateFrom;
        return this;
    }

    public Badge setDateUntil(final String dateUntil) {
        this.dateUntil = dateUntil;
        return this;
    }

    public Badge setHow(final TextProperty how) {
        this.how = how;
        return this;
    }

    public Badge setIcon(final ArrayList<ImageProperty> icon) {
        this.icon = icon;
        return this;
    }

    public Badge setShareMessage(final TextProperty shareMessage) {
        this.shareMessage = shareMessage;
        return this;
    }

    public Badge setTitle(final TextProperty title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw colour field, so an unset colour appears as empty or null here rather
        // than as the default.
        return "Badge(campaign=" + getCampaign() + ", dateFrom=" + getDateFrom() + ", dateUntil=" + getDateUntil()
                + ", title=" + getTitle() + ", completion=" + getCompletion() + ", how=" + getHow() + ", shareMessage="
                + getShareMessage() + ", icon=" + getIcon() + ", backgroundImageColor=" + backgroundImageColor + ")";
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateUntil() {
        return dateUntil;
    }

    public TextProperty getTitle() {
        return title;
    }

    public TextProperty getCompletion() {
        return completion;
    }

    public TextProperty getHow() {
        return how;
    }

    public TextProperty getShareMessage() {
        return shareMessage;
    }

    public ArrayList<ImageProperty> getIcon() {
        return icon;
    }

    public boolean getCampaign() {
        return campaign;
    }

    @Override
    public int describeContents() {
        // Zero declares that no special content such as file descriptors is held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public String getImageColor() {
        // TextUtils.isEmpty is true for both null and zero length, so either case gets the fixed
        // default; a whitespace-only value is returned unchanged.
        if (TextUtils.isEmpty(backgroundImageColor)) {
            return "#E80C1C";
        } else {
            return backgroundImageColor;
        }
    }
}

/*
 * Plain data holder: public fields with matching get/set pairs that store and return values
 * without checks or conversion. Long fields start at 0 and strings at null until set. Because the
 * fields are public, callers can read and write them directly and bypass the setters.
 */
package com.Ixberix.lovely.hd;

public class pools {

    public String label;
    public String subtitle;
    /**
     * Nothing relates startTime to endTime; any pair of values, negative or reversed, is kept as
     * given.
     */
    public long startTime;
    public long endTime;
    /**
     * count and interval are stored as given, with no range check.
     */
    public long count;
    public long interval;
    public long timestamp;
    public String owner;
    public String category;
    public String url;
    /**
     * The url and imageUrl strings are stored as given, without any format check.
     */
    public String imageUrl;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

/*
 * Holds one chat message as a plain bean: its text, a display time string, the same moment as a
 * long, who sent it and whether it has been read.
 */
package com.example.user;

/** One chat message: source 0 is the user's own, 1 a reply of the feedback server. */
public class MessageInfo {
    private String message;
    private String time;
    private int source;
    private boolean read;
    /**
     * This is set apart from the time text, and nothing here keeps the two in step.
     */
    private long timeLong;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }
}

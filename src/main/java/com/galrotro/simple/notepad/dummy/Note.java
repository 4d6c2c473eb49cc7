/*
 * Holds one note's title and timestamp, fixed at creation, and a password that can be changed
 * later to lock or unlock it.
 */
package com.galrotro.simple.notepad.dummy;

public class Note {
    private final String title;
    private final String timestamp;
    // Empty means unlocked.
    private String password = "";

    public Note(String title, String timestamp) {
        this.title = title;
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Any string is stored as given; MainActivity passes "" to unlock.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}

package com.example.feedback_client;

/** Reloads the open feedback chat from the chat file. */
public class UpdateUI implements Runnable {
    @Override
    public void run() {
        MainActivity shown = MainActivity.sShown;
        if (shown != null) {
            shown.runOnUiThread(shown::loadChat);
        }
    }
}

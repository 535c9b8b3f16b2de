/*
 * Passes the sender's result code, read when this runs on the Handler's thread, to the listener if
 * one is set.
 */
package com.calrovia.airkiss;

class NotifyTask implements Runnable {

    final ReceiveTask task;

    NotifyTask(ReceiveTask receiveTask) {
        task = receiveTask;
    }

    @Override
    public void run() {
        if (task.sender.listener != null) {
            task.sender.listener.onResult(task.sender.resultCode);
        }
    }
}

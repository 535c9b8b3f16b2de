package com.calrovia.airkiss;

public interface ResultListener {
    /**
     * code is 10000 on a matching token reply, 10001 on timeout or a send or receive error, and
     * stays 0 when stopped otherwise.
     */
    void onResult(int code);
}

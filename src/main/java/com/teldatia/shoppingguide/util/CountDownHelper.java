/*
 * Abstract CountDownTimer that passes the total time and the tick interval, both in milliseconds,
 * straight to its parent.
 */
package com.teldatia.shoppingguide.util;

import android.os.CountDownTimer;

public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

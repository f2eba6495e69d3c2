/*
 * Wraps one spin's outcome, and the constructor chosen fixes the status: a success carries a
 * result and a failure carries only an error code.
 */
package com.ixtefen.gamecenter.game.event;

import com.ixtefen.gamecenter.game.model.LuckyResult;

/**
 * The answer to a spin for the lucky draw screens: the prize won, or the text of the error.
 */
public class LuckyDrawResultEvent {
    public final LuckyResult result;
    private final ResultStatus status;
    private int errorMessage;

    public LuckyDrawResultEvent(LuckyResult result) {
        this.result = result;
        this.status = ResultStatus.success;
    }

    /**
     * The result stays null here, so readers must check getStatus before using result.
     */
    public LuckyDrawResultEvent(int errorMessage) {
        this.result = null;
        this.status = ResultStatus.failed;
        this.errorMessage = errorMessage;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public int getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(int errorMessage) {
        this.errorMessage = errorMessage;
    }
}

/*
 * The two outcomes that LuckyDrawResultEvent's constructors pick between.
 */
package com.ixtefen.gamecenter.game.event;

/** Whether a spin won (success) or failed. */
public enum ResultStatus {
    success, failed
}

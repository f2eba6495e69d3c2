/*
 * Carries whether the lucky draw wheel's turn started or ended, as a value fixed at construction
 * for listeners to read.
 */
package com.ixtefen.gamecenter.game.event;

/**
 * The lucky draw wheel started or stopped turning ("animation").
 */
public class AnimationEvent {
    /** The wheel's turn: started, or stopped on the prize. */
    public enum State {
        start, end
    }

    private final State state;

    public AnimationEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

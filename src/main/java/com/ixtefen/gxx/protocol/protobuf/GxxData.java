/*
 * Holds constants only; neither class can be instantiated.
 */
package com.ixtefen.gxx.protocol.protobuf;

/**
 * Values of the gxx chat design.
 */
public final class GxxData {
    private GxxData() {
    }

    public static final class Constant {
        private Constant() {
        }

        /** The kinds of message session: with a user, in a discussion, in a clan. */
        public enum MessageSessionType {
            MESSAGE_SESSION_USER(1), MESSAGE_SESSION_DISCUSSION(2), MESSAGE_SESSION_CLAN(3);

            /**
             * The number that getValue returns and fromValue accepts.
             */
            private final int value;

            MessageSessionType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /** The type of the value, or null. */
            public static MessageSessionType fromValue(int value) {
                // A linear search over the three values: fromValue(2) gives
                // MESSAGE_SESSION_DISCUSSION, and fromValue(4) gives null.
                for (MessageSessionType type : values()) {
                    if (type.value == value) {
                        return type;
                    }
                }
                return null;
            }
        }
    }
}

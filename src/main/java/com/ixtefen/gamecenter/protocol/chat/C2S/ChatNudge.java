/*
 * Declares a Message subtype that adds no fields of its own, so an instance carries no payload.
 */
package com.ixtefen.gamecenter.protocol.chat.C2S;

import com.ixtefen.wire.Message;

public class ChatNudge extends Message
{
}

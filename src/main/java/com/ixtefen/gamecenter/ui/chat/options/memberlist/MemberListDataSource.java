/*
 * Base for the member list screen's sources: the presenter reads the member ids and subscribes to
 * the update event.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import java.util.List;

/**
 * The members of one group, discussion or clan, and the bus event that tells they changed.
 */
public abstract class MemberListDataSource {
    abstract List<Long> getMemberIds();

    abstract String getUpdateEvent();
}

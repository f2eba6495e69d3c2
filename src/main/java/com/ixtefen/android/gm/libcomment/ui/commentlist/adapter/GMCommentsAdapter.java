/*
 * Backs a RecyclerView with one flat list in which root comments are followed by their replies,
 * top items form a leading block that ends at lastTopIndex, and paging and section rows sit among
 * them. setComments loads the whole list, then insertComment, updateComments, updateComment and
 * removeComment edit it in place. Each edit keeps the two id maps, lastTopIndex and the adapter
 * notifications in step with items. The id maps record which roots and replies are already shown
 * in the top block or in the normal part, so duplicates from later pages or inserts are skipped.
 * getItemViewType picks a row style from each item's type and its neighbours, and createHolder
 * turns that style into a holder.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentSectionUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.android.gm.libcomment.util.CommentCountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GMCommentsAdapter extends RecyclerView.Adapter<GMCommentHolder>
{
    /**
     * Maps each root comment id shown outside the top block to the ids of its replies shown there;
     * a key with an empty set means the root is present with no tracked replies. Entries are added
     * only by trackReply and cleared only by setComments.
     */
    private final Map<Long, Set<Long>> normalReplyIds = new HashMap<>();
    /**
     * Same mapping for the top block; a reply placed in both parts ends up listed in both maps.
     */
    private final Map<Long, Set<Long>> topReplyIds = new HashMap<>();
    private final List<GMCommentUIData> items = new ArrayList<>();
    /**
     * Index of the last item of the leading top block, or -1 when there is none; every insert or
     * removal inside that block must move it.
     */
    private int lastTopIndex = -1;
    private CommentActionListener listener;

    @Override
    public GMCommentHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The listener is handed over when the holder is made, so a later setListener call does
        // not reach holders that already exist.
        return createHolder(parent, viewType, listener);
    }

    @Override
    public void onBindViewHolder(GMCommentHolder holder, int position)
    {
        GMCommentUIData item = items.get(position);
        holder.bind(item);
    }

    public final void setComments(List<GMCommentUIData> comments)
    {
        // Clearing all tracking state first means no id from the previous list counts as tracked
        // for the new one.
        normalReplyIds.clear();
        topReplyIds.clear();
        items.clear();
        lastTopIndex = -1;

        if (comments != null)
        {
            int n = comments.size();
            for (int i = 0; i < n; i++)
            {
                GMCommentUIData comment = comments.get(i);
                trackReply(comment);
                items.add(comment);
                // Records the index of the last top item, which assumes top items lead the list;
                // for [T, T, N] it ends at 1.
                if (comment.isTop)
                    lastTopIndex = i;
            }
        }

        notifyDataSetChanged();
    }

    public final GMCommentUIData getItem(int itemPosition)
    {
        // Out-of-range positions, including the -1 that insertComment can return, give null
        // instead of throwing.
        return itemPosition >= 0 && itemPosition < items.size() ? items.get(itemPosition) : null;
    }

    private void trackReply(GMCommentUIData item)
    {
        // Paging and section rows carry no comment identity, so they are never tracked.
        if (item instanceof GMCommentMoreUIData || item instanceof GMCommentReplyMoreUIData || item instanceof GMCommentSectionUIData)
            return;

        long rootId, replyId;
        if (item instanceof GMCommentReplyUIData)
        {
            rootId = ((GMCommentReplyUIData) item).rootCommentId;
            replyId = item.id;
        }
        else
        {
            // A root registers its own id as a key with no reply id, which is how isTracked later
            // spots a duplicate root.
            rootId = item.id;
            replyId = 0;
        }

        Set<Long> ids = item.isTop ? topReplyIds.get(rootId) : normalReplyIds.get(rootId);
        if (ids == null)
        {
            ids = new HashSet<>();
            if (item.isTop)
                topReplyIds.put(rootId, ids);
            else
                normalReplyIds.put(rootId, ids);
        }
        // A replyId of 0 means the item is a root, whose presence the key alone records.
        if (replyId != 0)
            ids.add(replyId);
    }

    /**
     * Mirrors trackReply: a reply counts as tracked when its id is in its root's set for its own
     * block, and a root counts when its id is a key for its block.
     */
    private boolean isTracked(GMCommentUIData comment)
    {
        boolean tracked;
        if (comment instanceof GMCommentMoreUIData || comment instanceof GMCommentReplyMoreUIData || comment instanceof GMCommentSectionUIData)
            tracked = false;
        else if (comment instanceof GMCommentReplyUIData)
        {
            long rootId = ((GMCommentReplyUIData) comment).rootCommentId;
            long replyId = comment.id;
            Set<Long> ids = comment.isTop ? topReplyIds.get(rootId) : normalReplyIds.get(rootId);
            tracked = ids != null && ids.contains(replyId);
        }
        else
            tracked = comment.isTop ? topReplyIds.containsKey(comment.id) : normalReplyIds.containsKey(comment.id);

        return tracked;
    }

    /**
     * Returns the position where the comment landed, or -1 when it was already tracked, is a top
     * root, or its root is not shown. A reply goes into each block whose map holds its root: the
     * top block gets a copy marked top, the normal part gets a copy marked not top, and the result
     * is the position in the block that matches the reply's own isTop.
     */
    public final int insertComment(GMCommentUIData comment)
    {
        int insertPosition = -1;
        if (isTracked(comment))
            return insertPosition;

        if (comment instanceof GMCommentReplyUIData)
        {
            GMCommentReplyUIData reply = (GMCommentReplyUIData) comment;
            long rootId = reply.rootCommentId;
            int topPosition = -1;
            if (topReplyIds.containsKey(rootId) && lastTopIndex != -1)
            {
                GMCommentReplyUIData topReply;
                if (reply.isTop)
                    topReply = reply;
                else
                {
                    // A separate object flagged top is made so the row in the top block does not
                    // share its object with the row in the normal part.
                    topReply = new GMCommentReplyUIData(reply.id, reply.rootCommentId, true);
                    topReply.copyFrom(reply);
                }
                topPosition = insertReplyInRange(topReply, 0, lastTopIndex + 1);
                // Incremented only when insertReplyInRange actually added the reply to the top block.
                if (topPosition != -1)
                    lastTopIndex++;
            }

            if (normalReplyIds.containsKey(rootId))
            {
                GMCommentReplyUIData normalReply;
                if (reply.isTop)
                {
                    normalReply = new GMCommentReplyUIData(reply.id, reply.rootCommentId, false);
                    normalReply.copyFrom(reply);
                }
                else
                    normalReply = reply;
                // Read after the top insert has bumped lastTopIndex, so the normal range starts
                // past the grown top block.
                int start = lastTopIndex == -1 ? 0 : lastTopIndex + 1;
                // stop before a trailing "load more" item
                int end = items.size() > 0 && items.get(items.size() - 1) instanceof GMCommentMoreUIData ? items.size() - 1 : items.size();
                insertPosition = insertReplyInRange(normalReply, start, end);
            }

            if (reply.isTop)
                insertPosition = topPosition;
        }
        else
        {
            if (!comment.isTop)
            {
                if (lastTopIndex != -1)
                {
                    // Skips the top block and the one item right after it; with lastTopIndex 3 the
                    // comment lands at 5.
                    insertPosition = lastTopIndex + 2;
                    items.add(insertPosition, comment);
                    notifyItemInserted(insertPosition);
                }
                else
                {
                    insertPosition = 0;
                    items.add(insertPosition, comment);
                    notifyItemInserted(insertPosition);
                }
                // Tracked after the insert so that later copies of this root are skipped.
                trackReply(comment);
            }
        }

        return insertPosition;
    }

    /**
     * Finds the root with the reply's rootCommentId among the non-reply items in [start, end),
     * bumps its reply count, and places the reply after the root's existing replies, just before
     * the next non-reply item. Example: items [R1, a, b, R2] with range 0..4 put a reply to R1 at
     * 3. Returns -1 and changes nothing when the root is not in range.
     */
    private int insertReplyInRange(GMCommentReplyUIData reply, int start, int end)
    {
        int id = -1;
        boolean inserted = false;
        for (int i = start; i < end; i++)
        {
            GMCommentUIData comment = items.get(i);
            if (comment instanceof GMCommentReplyUIData)
                continue;
            if (inserted) // next root comment -> insert before it
            {
                id = i;
                items.add(i, reply);
                notifyItemInserted(i);
                break;
            }
            if (comment.id == reply.rootCommentId) // matched -> update
            {
                inserted = true;
                comment.replyCount++;
                comment.replyCountText = CommentCountFormatter.format(comment.replyCount);
                notifyItemChanged(i);
            }
        }

        // The root's group ran to the end of the range, so the reply goes at end; for the normal
        // part this keeps it ahead of a trailing load-more item.
        if (inserted && id == -1)
        {
            id = end;
            items.add(id, reply);
            notifyItemInserted(id);
        }

        // Only a reply that was actually placed is recorded, in the map chosen by its own isTop
        // flag.
        if (id != -1)
            trackReply(reply);

        return id;
    }

    /**
     * A rootId of 0 merges a page of root comments at the last load-more row of the top block or
     * of the whole list. Any other rootId hands the page of replies for that root to
     * updateReplies. A null page is ignored.
     */
    public final void updateComments(long rootId, List<GMCommentUIData> comments, boolean isTopComment)
    {
        if (comments == null)
            return;

        if (rootId == 0)
        {
            if (items.isEmpty())
                return;

            int loadMorePosition = -1;
            // For the top block the search starts at its last index; with no top block it starts
            // at -1, finds nothing and returns.
            int startPosition = isTopComment ? lastTopIndex : items.size() - 1;
            for (int i = startPosition; i >= 0; i--)
            {
                GMCommentUIData comment = items.get(i);
                if (comment instanceof GMCommentMoreUIData)
                {
                    loadMorePosition = i;
                    break;
                }
            }

            if (loadMorePosition == -1)
                return;

            // Ends as the index of the first old item not taken into loadedReplies; everything
            // from j on is copied back unchanged.
            int j = loadMorePosition + 1;

            LinkedHashMap<Long, List<GMCommentUIData>> loadedReplies = new LinkedHashMap<>();
            int end = isTopComment ? lastTopIndex + 1 : items.size();
            // Gathers the items below the load-more row into groups keyed by root id, in list
            // order, stopping at a section row or at the block end. A second load-more row aborts
            // the whole update before anything has changed.
            for (int i = loadMorePosition + 1; i < end; i++)
            {
                GMCommentUIData comment = items.get(i);
                if (comment instanceof GMCommentMoreUIData)
                    return;
                if (comment instanceof GMCommentSectionUIData)
                    break;
                j++;
                if (comment instanceof GMCommentReplyUIData)
                {
                    // Keyed by the reply's root id, so it stays with its root's group.
                    List<GMCommentUIData> replies = loadedReplies.get(((GMCommentReplyUIData) comment).rootCommentId);
                    if (replies != null)
                        replies.add(comment);
                }
                else
                {
                    List<GMCommentUIData> replies = new ArrayList<>();
                    replies.add(comment);
                    loadedReplies.put(comment.id, replies);
                }
            }

            // The load-more row at loadMorePosition is dropped, because only the items before it
            // and those from j on are copied back.
            ArrayList<GMCommentUIData> preComments = new ArrayList<>(items);
            items.clear();

            for (int i = 0; i < loadMorePosition; i++)
                items.add(preComments.get(i));

            for (GMCommentUIData comment : comments) // fetched comments first
            {
                // A fetched root whose id keys an old group takes that group's place, and the old
                // group's items are not copied back. Any other fetched item is added only if it is
                // not already tracked.
                if (loadedReplies.remove(comment.id) == null) // not loaded
                {
                    if (isTracked(comment))
                        continue;
                    trackReply(comment);
                }
                items.add(comment);
            }

            // Old groups that the page did not match follow the fetched items, in their original
            // order.
            for (List<GMCommentUIData> replies : loadedReplies.values()) // remaining previously loaded items
                items.addAll(replies);

            int n = preComments.size();
            for (int i = j; i < n; i++)
                items.add(preComments.get(i));

            // Recounted as the leading run of top items, because the merge can change the length
            // of the top block.
            if (isTopComment)
            {
                lastTopIndex = -1;
                n = items.size();
                for (int i = 0; i < n && items.get(i).isTop; i++)
                    lastTopIndex = i;
            }

            notifyDataSetChanged();
        }
        else
            updateReplies(rootId, comments, isTopComment);
    }

    /**
     * Finds the first reply load-more row for rootId with the requested isTop, drops it, and
     * merges the fetched replies with the run of replies right below it. Example: [R, a, More(R),
     * b, c, S] with fetched [c', d] becomes [R, a, c', d, b, S]. Does nothing when the root is not
     * tracked for that block or no matching row exists, and leaves reply counts unchanged.
     */
    private void updateReplies(long rootId, List<GMCommentUIData> comments, boolean isTopComment)
    {
        if (isTopComment ? lastTopIndex == -1 || !topReplyIds.containsKey(rootId) : !normalReplyIds.containsKey(rootId))
            return;

        int loadMorePosition = -1;
        int startPosition = isTopComment ? 0 : lastTopIndex + 1;
        int n = items.size();
        for (int i = startPosition; i < n; i++)
        {
            GMCommentUIData comment = items.get(i);
            if (comment instanceof GMCommentReplyMoreUIData && ((GMCommentReplyMoreUIData) comment).rootCommentId == rootId && comment.isTop == isTopComment)
            {
                loadMorePosition = i;
                break;
            }
        }

        if (loadMorePosition == -1)
            return;

        ArrayList<GMCommentUIData> preComments = new ArrayList<>(items);
        items.clear();

        for (int i = 0; i < loadMorePosition; i++)
            items.add(preComments.get(i));

        LinkedHashMap<Long, GMCommentReplyUIData> loadedReplies = new LinkedHashMap<>();
        // Stays at the list size when the reply run reaches the end, so nothing more is copied
        // back.
        int j = preComments.size();
        n = preComments.size();
        for (int i = loadMorePosition + 1; i < n; i++)
        {
            GMCommentUIData comment = preComments.get(i);
            if (!(comment instanceof GMCommentReplyUIData))
            {
                j = i;
                break;
            }
            GMCommentReplyUIData reply = (GMCommentReplyUIData) comment;
            loadedReplies.put(reply.id, reply);
        }

        for (GMCommentUIData comment : comments)
        {
            // Fetched items that are not replies, or that belong to the other block, are ignored.
            if (comment instanceof GMCommentReplyUIData && comment.isTop == isTopComment)
            {
                // A fetched reply whose id is already in the run replaces the old object, at the
                // fetched position.
                if (loadedReplies.remove(comment.id) == null) // not loaded => new
                {
                    if (isTracked(comment))
                        continue;
                    trackReply(comment);
                }
                items.add(comment);
            }
        }
        for (GMCommentReplyUIData loadedReply : loadedReplies.values())
            items.add(loadedReply);

        for (int i = j; i < n; i++)
            items.add(preComments.get(i));

        if (isTopComment)
        {
            lastTopIndex = -1;
            n = items.size();
            for (int i = 0; i < n && items.get(i).isTop; i++)
                lastTopIndex = i;
        }

        notifyDataSetChanged();
    }

    /**
     * Copies into every item with the comment's id, so a reply shown in both the top block and the
     * normal part is updated in both.
     */
    public final void updateComment(GMCommentUIData comment)
    {
        for (int i = 0; i < items.size(); i++)
        {
            GMCommentUIData item = items.get(i);
            if (item.id == comment.id)
            {
                item.copyFrom(comment);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Removes every item with commentId and returns how many rows were removed; deleting a root
     * also removes the replies directly under it. Only the removal of a reply lowers its root's
     * reply count.
     */
    public final int removeComment(long commentId)
    {
        int deletedCount = 0;
        for (int i = 0; i < items.size(); i++)
        {
            GMCommentUIData comment = items.get(i);
            if (comment.id != commentId)
                continue;

            if (comment instanceof GMCommentReplyUIData)
            {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
                deletedCount++;
                // The removed reply sat inside the top block, which shrinks by one.
                if (comment.isTop)
                    lastTopIndex--;

                long rootId = ((GMCommentReplyUIData) comment).rootCommentId;
                // i now points just before the removed row, so the search walks back to the
                // nearest item carrying the root id.
                for (int j = i; j >= 0; j--)
                {
                    GMCommentUIData rootComment = items.get(j);
                    if (rootComment.id == rootId)
                    {
                        rootComment.replyCount--;
                        rootComment.replyCountText = CommentCountFormatter.format(rootComment.replyCount);
                        notifyItemChanged(j);
                        break;
                    }
                }
            }
            else
            {
                int deleteStart = i;
                int deleteEnd = i;
                // Extends the range over the consecutive replies after the root; a root at 4 with
                // replies at 5 and 6 gives 4..6 and a deleteCount of 3.
                for (int j = i + 1; j < items.size(); j++)
                {
                    GMCommentUIData comment2 = items.get(j);
                    if (comment2 instanceof GMCommentReplyUIData)
                        deleteEnd = j;
                    else
                        break;
                }

                // Removed from the end backward so that the earlier indices stay valid.
                for (int j = deleteEnd; j >= deleteStart; j--)
                    items.remove(j);

                int deleteCount = deleteEnd - deleteStart + 1;
                notifyItemRangeRemoved(deleteStart, deleteCount);
                deletedCount += deleteCount;

                if (comment.isTop)
                    lastTopIndex -= deleteCount;
            }
        }

        return deletedCount;
    }

    public final void setListener(CommentActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Maps the view types from getItemViewType to holder factories, and any unknown type falls
     * back to the plain comment holder. Subclasses can override this to supply other holders.
     */
    protected GMCommentHolder createHolder(ViewGroup parent, int viewType, CommentActionListener listener)
    {
        GMCommentHolder holder;
        switch (viewType)
        {
            case 2:
                holder = GMCommentSectionHolder.create(parent);
                break;
            case 1:
                holder = GMCommentMoreHolder.createMore(parent, listener);
                break;
            case 7:
                holder = GMCommentReplyMoreHolder.createReplyMore(parent, listener);
                break;
            case 3:
                holder = GMCommentReplyHolder.createSingle(parent, listener);
                break;
            case 4:
                holder = GMCommentReplyHolder.createFirst(parent, listener);
                break;
            case 5:
                holder = GMCommentReplyHolder.createMid(parent, listener);
                break;
            case 6:
                holder = GMCommentReplyHolder.createLast(parent, listener);
                break;
            default:
                holder = GMCommentHolder.create(parent, listener);
                break;
        }
        return holder;
    }

    /**
     * Paging and section rows get fixed types. A reply gets 3 when alone, 4 when first, 5 when in
     * the middle and 6 when last in a run of adjacent replies, judged by its neighbours. Any other
     * item at position 0, and every root comment, gets 0. Example: [R, a, b] gives 4 for a and 6
     * for b.
     */
    @Override
    public int getItemViewType(int position)
    {
        GMCommentUIData item = items.get(position);
        int viewType;
        if (item instanceof GMCommentReplyMoreUIData)
        {
            viewType = 7;
        }
        else if (item instanceof GMCommentMoreUIData)
        {
            viewType = 1;
        }
        else if (item instanceof GMCommentSectionUIData)
        {
            viewType = 2;
        }
        else if (position == 0)
        {
            viewType = 0;
        }
        else
        {
            GMCommentUIData preItem = items.get(position - 1);
            GMCommentUIData nextItem = position < items.size() - 1 ? items.get(position + 1) : null;
            if (item instanceof GMCommentReplyUIData)
            {
                boolean preIsReply = preItem instanceof GMCommentReplyUIData;
                boolean nextIsReply = nextItem instanceof GMCommentReplyUIData;
                if (preIsReply)
                    viewType = nextIsReply ? 5 : 6;
                else
                    viewType = nextIsReply ? 4 : 3;
            }
            else // comment
                viewType = 0;
        }
        return viewType;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Matches by reference rather than by id, and notifies only the first match.
     */
    public final void refreshComment(GMCommentUIData comment)
    {
        int n = items.size();
        for (int i = 0; i < n; i++)
        {
            if (items.get(i) == comment)
            {
                notifyItemChanged(i);
                break;
            }
        }
    }
}

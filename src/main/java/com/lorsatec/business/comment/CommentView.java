/*
 * Declares comment operations (rank query, list query, reply and delete) on top of Listener.
 */
package com.lorsatec.business.comment;

import com.lorsatec.app.messaging.Listener;

public interface CommentView extends Listener
{
    public void queryRank();


    public void queryComment(String discussId);


    public void replyComment(String discussId, String description);

    public void deleteComment(String discussId);
}

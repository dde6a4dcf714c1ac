/*
 * Implements BusinessService entirely through MessageSender, taking a Context and adding no
 * behaviour of its own.
 */
package com.lorsatec.business.service;

import android.content.Context;

import com.lorsatec.app.messaging.MessageSender;

public class BusinessServiceImpl extends MessageSender implements BusinessService
{
    public BusinessServiceImpl(Context context)
    {
        super(context);
    }
}

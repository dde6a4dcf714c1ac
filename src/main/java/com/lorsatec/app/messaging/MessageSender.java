/*
 * Thin wrapper over the MessageBus singleton. The sendMessage overloads dispatch a built or given
 * Message as per-handler copies, postMessage attaches an object to an id, and sendEmpty sends a
 * bare id; the stored context is not used by these methods.
 */
package com.lorsatec.app.messaging;

import android.content.Context;
import android.os.Message;

import com.lorsatec.app.core.MessageBus;

public class MessageSender implements Listener{

	public final String tag = getClass().getName();

	public Context context;
	
	public MessageSender(Context context) {
		this.context = context;
	}
	
	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		MessageBus.getInstance().dispatch(msg);
	}
	
	public void sendMessage(Message msg){
		MessageBus.getInstance().dispatch(msg);
	}
	
	public void postMessage(int messageId, Object obj){
		MessageBus.getInstance().broadcast(messageId, obj);
	}
	
	public void sendEmpty(int messageId){
		MessageBus.getInstance().broadcast(messageId);
	}
}

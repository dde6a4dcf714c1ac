/*
 * Holds a user's upgrade action and converts it to and from text. For example, opType 2, timestamp
 * 1000 and flags 1 serialize to "2#@#1000#@#1#@#"; split drops the trailing empty piece and parses
 * back to the same three values.
 */
package com.lorsatec.business.update.model;

/**
 * 用户操作记录
 */
public class UserOpRecord {
	public int opType ;
	public long timestamp;
	public int flags;

	public static UserOpRecord parse(String data) {
		if (data == null || data.length() <= 0)
			return null;
		
		try {
			String[] parts = data.split("#@#");
			if(parts == null)
				return null;
			
			UserOpRecord ui = new UserOpRecord();
			// Fewer than three parts or non-numeric text throws, is caught and yields null.
			ui.opType = Integer.parseInt(parts[0]);
			ui.timestamp = Long.parseLong(parts[1]);
			ui.flags = Integer.parseInt(parts[2]);
			return ui;
		} catch(Exception ex) {
		}
		
		return null;
	}
	
	public static String serialize(UserOpRecord ui) {
		if(ui == null)
			return null;
		
		StringBuilder sb = new StringBuilder();
		sb.append(ui.opType).append("#@#");
		sb.append(ui.timestamp).append("#@#");
		sb.append(ui.flags).append("#@#");
		
		return sb.toString();
	}
}

/*
 * Serializable description of one store image, made up of its id, url, name and type.
 */
package com.lorsatec.store.model;

import java.io.Serializable;

public class StoreImage implements Serializable {

	public String id;
	public String url;
	public String name;
	public String type;
	
	@Override
	public String toString() {
		// Starts from Object's toString because the class extends nothing, so the output begins
		// with the class name and hash code.
		StringBuilder builder = new StringBuilder(super.toString());
		
		builder.append(" id:").append(this.id);
		
		builder.append(" url:").append(this.url);
		
		builder.append(" name").append(this.name);
		
		builder.append(" type:").append(this.type);
		
		return builder.toString();
	}
}

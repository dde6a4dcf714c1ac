/*
 * Holds the settings for one HTTP call: target URL, method, a raw body or named form fields and
 * files, headers, charset, body format, timeouts and compression. Callers fill it through the
 * setters and add methods, then read it back through the getters. Adding a file switches the
 * transfer type to UPLOAD, and from then on getMethod reports POST and getTotalFileSize sums the
 * attached files. Each instance gets a numeric id from a counter shared by the whole class.
 */
package com.lorsatec.http.request;

import com.lorsatec.base.net.response.ImageTask;
import com.lorsatec.lib.http.core.Protocol;
import com.lorsatec.lib.http.core.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpRequest extends Request{

	/**
	 * Shared by all instances, and getAndIncrement is atomic, so requests built on different
	 * threads still get distinct ids; the first request gets "1".
	 */
	private static AtomicInteger nextId = new AtomicInteger(1);

	private String url;
	private HttpMethod method = HttpMethod.POST;
	
	private String body;
	private File saveFile;
	/**
	 * fieldValues and fieldNames are parallel lists: the name at index i belongs to the value at
	 * index i. Both must always grow together. fieldValues holds files as well as plain values.
	 */
	protected List fieldValues = new ArrayList();
	protected List fieldNames = new ArrayList();
	
	private String charset = "UTF-8";
	private BodyFormat format = BodyFormat.JSON;
	/**
	 * Only addFile changes this, and nothing in this class sets it back to CDATA.
	 */
	private TransferType transferType = TransferType.CDATA;
	
	/**
	 * No setter exists here, so every request reports 60000 for both timeouts.
	 */
	private int connectTimeout = 60000;
	private int readTimeout = 60000;
	
	/**
	 * No setter exists here, so both directions always report NONE.
	 */
	private Compression requestCompression = Compression.NONE;
	private Compression responseCompression = Compression.NONE;
	/**
	 * Backed by a HashMap, so adding a header name twice keeps only the last value.
	 */
	private Map headers = new HashMap();

	public HttpRequest(ImageTask task) {
		super(task);
		// id is inherited from Request.
		id = String.valueOf( nextId.getAndIncrement() );
	}

	public void setFormat(BodyFormat format) {
		this.format = format;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void addFile(String name, File file) {
		// Name and value are appended in the same call so the two parallel lists keep matching
		// indexes.
		this.fieldNames.add(name);
		this.fieldValues.add(file);
		this.transferType = TransferType.UPLOAD;
	}

	public void addValue(String name, Object value) {
		// A File passed as a plain value still goes through addFile and so switches the request to
		// UPLOAD; null is not a File and is stored as an ordinary value. Repeated names are kept
		// as separate entries.
		if(value instanceof File) {
			this.addFile(name, (File) value);
		} else {
			this.fieldNames.add(name);
			this.fieldValues.add(value);
		}
	}

	public void put(String name, Object value) {
		addValue(name, value);
	}

	public void addParam(String name, Object value) {
		addValue(name, value);
	}

	/** Where a FILE reply is saved. */
	public void setSaveFile(File saveFile) {
		this.saveFile = saveFile;
	}

	public File getSaveFile() {
		return saveFile;
	}

	public void addHeader(String name, String value) {
		this.headers.put(name,value);
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setBody(String body)  {
		this.body = body;
	}





	@Override
	public Protocol getProtocol() {
		return Protocol.HTTP;
	}




	public String getUrl() {
		return this.url;
	}

	// Uploads are always sent as POST, whatever method was set.
	public HttpMethod getMethod()
	{
		// For example, setMethod(GET) followed by addFile(...) makes this return POST.
		return TransferType.UPLOAD==this.transferType ? HttpMethod.POST : this.method;
	}



	public String getCharset()
	{
		return this.charset;
	}

	public BodyFormat getFormat()
	{
		return this.format;
	}

	public boolean hasHeaders() {
		return !this.headers.isEmpty();
	}

	public Map getHeaders()
	{
		return this.headers;
	}

	// Sum of the lengths of all attached files; 0 unless this is an upload.
	public long getTotalFileSize()
	{
		if (this.transferType == TransferType.UPLOAD) {
			long total = 0L;
			for (Object value : this.fieldValues) {
				// Plain values are skipped; for files of 100 and 250 bytes plus one string field
				// the total is 350. File.length gives 0 for a file that does not exist.
				if ((value != null) && ((value instanceof File))) {
					total += ((File) value).length();
				}
			}
			return total;
		}
		return 0L;
	}

	public boolean hasFields()
	{
		// Also true when only plain values were added, not just files.
		return (!this.fieldValues.isEmpty());
	}

	protected List getFieldValues()
	{
		// Returns the list itself, so changes made by the caller change this request.
		return this.fieldValues;
	}

	protected List getFieldNames()
	{
		return this.fieldNames;
	}

	public String getBody()
	{
		return this.body;
	}

	public TransferType getTransferType()
	{
		return this.transferType;
	}

	public int getConnectTimeout()
	{
		return this.connectTimeout;
	}

	public int getReadTimeout()
	{
		return this.readTimeout;
	}

	public Compression getRequestCompression()
	{
		return this.requestCompression;
	}

	public Compression getResponseCompression()
	{
		return this.responseCompression;
	}
}

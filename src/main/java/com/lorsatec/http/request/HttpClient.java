/*
 * execute is the Client entry point. It runs call on the caller's thread and always reports a
 * RequestInfo and a Response to the request's task, if there is one. Non-200 statuses and IO or
 * security exceptions both give ERROR with an ErrorInfo. call builds the URL with encodeForm for
 * GET, writes a form or multipart body for other methods, then reads the reply either into the
 * save file or into a string. Field names and values are parallel lists read by index.
 */
package com.lorsatec.http.request;

import com.lorsatec.base.net.response.Response;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.lib.http.core.Client;
import com.lorsatec.lib.http.core.Request;
import com.lorsatec.sdk.http.task.ErrorInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Sends an HttpRequest over HttpURLConnection: GET fields in the query string, POST fields as a
 * form, and as multipart when a value is a file. A FILE reply is saved to the request's file.
 */
public class HttpClient implements Client {

	@Override
	public void execute(Request r) {
		HttpRequest request = (HttpRequest) r;
		Response response = null;
		RequestInfo info = RequestInfo.ERROR;
		try {
			response = call(request);
			// Only 200 counts as success. A 201 or 204 gives ERROR with the message "HTTP 201" or
			// "HTTP 204".
			info = response.status == HttpURLConnection.HTTP_OK ? RequestInfo.SUCCESS : RequestInfo.ERROR;
			if (info == RequestInfo.ERROR) {
				response.error = new ErrorInfo(response.status, "HTTP " + response.status);
			}
		} catch (IOException | GeneralSecurityException e) {
			// Status 0 and no headers mark a failure before any status was read; the message is
			// the exception's toString.
			response = new Response(0, null);
			response.error = new ErrorInfo(0, e.toString());
		}
		// The task is called for both outcomes, with the same response object that was built
		// above.
		if (request.getTask() != null) {
			request.getTask().onComplete(info, response);
		}
	}

	private Response call(HttpRequest request) throws IOException, GeneralSecurityException {
		String charset = request.getCharset();
		boolean get = request.getMethod() == HttpMethod.GET;
		// Multipart depends on the transfer type UPLOAD, not on whether a value is a File.
		boolean multipart = request.getTransferType() == TransferType.UPLOAD;
		String form = encodeForm(request, charset);
		String url = request.getUrl();
		if (get && form.length() > 0) {
			// A url that already holds "?x=1" gets "&p=2" appended; a url without a query gets
			// "?p=2".
			url += (url.contains("?") ? "&" : "?") + form;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (conn instanceof HttpsURLConnection) {
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, new TrustManager[] { new TrustAllManager(this) }, null);
			((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
			((HttpsURLConnection) conn).setHostnameVerifier(new TrustAllHostnameVerifier(this));
		}
		conn.setConnectTimeout(request.getConnectTimeout());
		conn.setReadTimeout(request.getReadTimeout());
		conn.setRequestMethod(request.getMethod().name());
		// These headers are set before the body. For non-GET requests the Content-Type set below
		// replaces any caller value, because setRequestProperty overwrites.
		if (request.hasHeaders()) {
			for (Object e : request.getHeaders().entrySet()) {
				Map.Entry<?, ?> header = (Map.Entry<?, ?>) e;
				conn.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
			}
		}
		if (!get) {
			conn.setDoOutput(true);
			if (multipart) {
				// A random UUID as the boundary is very unlikely to appear inside any field's
				// content.
				String boundary = UUID.randomUUID().toString();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				try (OutputStream out = conn.getOutputStream()) {
					writeMultipart(request, boundary, charset, out);
				}
			} else {
				// An explicit body is sent instead of the fields, but it is still labelled as a
				// URL-encoded form.
				String body = request.getBody() != null ? request.getBody() : form;
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes(charset));
				}
			}
		}
		Response response = new Response(conn.getResponseCode(), conn.getHeaderFields());
		// Statuses of 400 and above carry their body in the error stream, which can be null; the
		// body then stays unset.
		InputStream in = response.status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in != null) {
			try (InputStream body = in) {
				// The save file is written only for a 200 reply, so an error reply is read as text
				// and never overwrites the file.
				if (request.getFormat() == BodyFormat.FILE && request.getSaveFile() != null
						&& response.status == HttpURLConnection.HTTP_OK) {
					response.file = request.getSaveFile();
					try (OutputStream out = new FileOutputStream(response.file)) {
						copy(body, out);
					}
				} else {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					copy(body, bytes);
					// The reply is decoded with the request's charset, whatever the reply's
					// headers declare.
					response.body = bytes.toString(charset);
				}
			}
		}
		conn.disconnect();
		return response;
	}

	private static String encodeForm(HttpRequest request, String charset) throws IOException {
		StringBuilder sb = new StringBuilder();
		List<?> names = request.getFieldNames();
		List<?> values = request.getFieldValues();
		for (int i = 0; i < names.size(); i++) {
			Object value = values.get(i);
			// Null values are dropped. File values are sent only by writeMultipart, so in a GET or
			// plain-form request files are not sent at all.
			if (value == null || value instanceof File) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			// For name "q" and value "a b&c" in UTF-8 this appends "q=a+b%26c".
			sb.append(URLEncoder.encode(String.valueOf(names.get(i)), charset)).append('=')
					.append(URLEncoder.encode(String.valueOf(value), charset));
		}
		return sb.toString();
	}

	private static void writeMultipart(HttpRequest request, String boundary, String charset, OutputStream out)
			throws IOException {
		List<?> names = request.getFieldNames();
		List<?> values = request.getFieldValues();
		for (int i = 0; i < names.size(); i++) {
			Object value = values.get(i);
			if (value == null) {
				continue;
			}
			// Each part is "--boundary" and CRLF, the disposition header, a blank line, the
			// content, then a closing CRLF.
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
			if (value instanceof File) {
				// File parts carry the file's name and a generic binary type, and their bytes are
				// streamed rather than loaded whole.
				head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n")
						.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes(charset));
				try (InputStream in = new FileInputStream((File) value)) {
					copy(in, out);
				}
			} else {
				// Text parts have no Content-Type; the value's toString is written in the request
				// charset.
				head.append("\r\n\r\n").append(value);
				out.write(head.toString().getBytes(charset));
			}
			out.write("\r\n".getBytes(charset));
		}
		// The boundary with a trailing "--" ends the multipart body.
		out.write(("--" + boundary + "--\r\n").getBytes(charset));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}
}

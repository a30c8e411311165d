// Stand-in for the asynchttp library's AsyncHttpClient (not served by any registry). Requests go over HTTP through
// OkHttp off the main thread; the handler's onSend, onSuccess/onFailure and onFinish run on the main thread.
package net.callumtaylor.asynchttp;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.callumtaylor.asynchttp.obj.ConnectionInfo;
import net.callumtaylor.asynchttp.obj.NameValuePair;
import net.callumtaylor.asynchttp.response.ResponseHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AsyncHttpClient
{
	/** Sent as the User-Agent of every request. */
	public static String userAgent = "Android/" + Build.VERSION.RELEASE;

	private static final OkHttpClient HTTP = new OkHttpClient();

	private final String baseUrl;
	private volatile Call call;

	/** @param baseUrl prefixed to every path, e.g. "https://host/api/" */
	public AsyncHttpClient(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	public void get(String path, ResponseHandler<?> handler)
	{
		execute("GET", path, null, null, null, handler);
	}

	public void get(String path, Headers headers, ResponseHandler<?> handler)
	{
		execute("GET", path, null, null, headers, handler);
	}

	public void get(String path, List<NameValuePair> params, ResponseHandler<?> handler)
	{
		execute("GET", path, params, null, null, handler);
	}

	public void get(String path, List<NameValuePair> params, Headers headers, ResponseHandler<?> handler)
	{
		execute("GET", path, params, null, headers, handler);
	}

	public void post(String path, Headers headers, ResponseHandler<?> handler)
	{
		execute("POST", path, null, null, headers, handler);
	}

	public void post(String path, RequestBody body, ResponseHandler<?> handler)
	{
		execute("POST", path, null, body, null, handler);
	}

	public void post(String path, RequestBody body, Headers headers, ResponseHandler<?> handler)
	{
		execute("POST", path, null, body, headers, handler);
	}

	/** The parameters are sent as a form body. */
	public void post(String path, List<NameValuePair> params, Headers headers, ResponseHandler<?> handler)
	{
		execute("POST", path, params, null, headers, handler);
	}

	public void post(String path, List<NameValuePair> params, RequestBody body, Headers headers, ResponseHandler<?> handler)
	{
		execute("POST", path, params, body, headers, handler);
	}

	public void put(String path, RequestBody body, Headers headers, ResponseHandler<?> handler)
	{
		execute("PUT", path, null, body, headers, handler);
	}

	public void patch(String path, RequestBody body, Headers headers, ResponseHandler<?> handler)
	{
		execute("PATCH", path, null, body, headers, handler);
	}

	public void patch(String path, List<NameValuePair> params, RequestBody body, Headers headers, ResponseHandler<?> handler)
	{
		execute("PATCH", path, params, body, headers, handler);
	}

	public void delete(String path, Headers headers, ResponseHandler<?> handler)
	{
		execute("DELETE", path, null, null, headers, handler);
	}

	public void delete(String path, List<NameValuePair> params, Headers headers, ResponseHandler<?> handler)
	{
		execute("DELETE", path, params, null, headers, handler);
	}

	public void delete(String path, List<NameValuePair> params, RequestBody body, Headers headers, ResponseHandler<?> handler)
	{
		execute("DELETE", path, params, body, headers, handler);
	}

	/** Cancels the request in progress; its handler hears nothing more. */
	public void cancel()
	{
		Call current = call;
		if (current != null)
		{
			current.cancel();
		}
	}

	/**
	 * Parameters go in the query string, except on a POST, PUT or PATCH without a body, where they
	 * are sent as a form body.
	 */
	private void execute(String method, String path, List<NameValuePair> params, RequestBody body, Headers headers, final ResponseHandler<?> handler)
	{
		HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
		boolean bodyMethod = !method.equals("GET") && !method.equals("DELETE");

		if (params != null && body == null && bodyMethod)
		{
			FormBody.Builder form = new FormBody.Builder();
			for (NameValuePair param : params)
			{
				form.add(param.getName(), param.getValue());
			}
			body = form.build();
		}
		else if (params != null)
		{
			for (NameValuePair param : params)
			{
				url.addQueryParameter(param.getName(), param.getValue());
			}
		}

		if (body == null && bodyMethod)
		{
			body = RequestBody.create(new byte[0], null);
		}

		Request.Builder request = new Request.Builder().url(url.build()).method(method, body);
		if (headers != null)
		{
			request.headers(headers);
		}
		if (headers == null || headers.get("User-Agent") == null)
		{
			request.header("User-Agent", userAgent);
		}

		final Call newCall = HTTP.newCall(request.build());
		call = newCall;

		if (handler == null)
		{
			newCall.enqueue(new Callback()
			{
				@Override
				public void onFailure(Call c, IOException e)
				{
				}

				@Override
				public void onResponse(Call c, Response response)
				{
					response.close();
				}
			});
			return;
		}

		final Handler main = new Handler(Looper.getMainLooper());
		final ConnectionInfo info = handler.getConnectionInfo();
		info.requestMethod = method;
		info.connectionUrl = newCall.request().url().toString();
		main.post(handler::onSend);

		newCall.enqueue(new Callback()
		{
			@Override
			public void onFailure(Call c, IOException e)
			{
				Log.w("AsyncHttpClient", method + " " + info.connectionUrl + " failed", e);
				info.responseCode = 0;
				finish(main, newCall, handler, false);
			}

			@Override
			public void onResponse(Call c, Response response)
			{
				info.responseCode = response.code();
				for (String name : response.headers().names())
				{
					info.responseHeaders.put(name, response.header(name));
				}

				boolean generated = true;
				try (ResponseBody responseBody = response.body())
				{
					readBody(responseBody, handler);
					handler.generateContent();
				}
				catch (IOException | RuntimeException e)
				{
					Log.w("AsyncHttpClient", method + " " + info.connectionUrl + ": body not read", e);
					generated = false;
				}

				finish(main, newCall, handler, generated && response.isSuccessful());
			}
		});
	}

	private static void readBody(ResponseBody body, ResponseHandler<?> handler) throws IOException
	{
		if (body == null) return;

		long total = body.contentLength();
		long processed = 0;
		byte[] buffer = new byte[8192];
		try (InputStream in = body.byteStream())
		{
			int read;
			while ((read = in.read(buffer)) != -1)
			{
				processed += read;
				handler.onByteChunkReceived(buffer, read, processed, total);
			}
		}
	}

	private static void finish(Handler main, final Call finished, final ResponseHandler<?> handler, final boolean success)
	{
		main.post(() -> {
			if (finished.isCanceled()) return;

			if (success)
			{
				handler.onSuccess();
			}
			else
			{
				handler.onFailure();
			}
			handler.onFinish();
		});
	}
}

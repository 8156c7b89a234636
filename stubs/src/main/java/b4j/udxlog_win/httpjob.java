// Stands in for the B4X library class HttpJob (jOkHttpUtils2) on java.net.http; the hosts the program names go to the stand-in servers.
package b4j.udxlog_win;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.application.Platform;

public class httpjob {
	/** The system property with the base URL that www.eQSL.cc and gma-refs.example are mapped to. */
	public static final String SERVER_PROPERTY = "udxlog.server";
	private static final java.util.List<String> HOSTS = java.util.List.of("www.eqsl.cc", "gma-refs.example");
	/**
	 * A client built this way follows no redirects, whereas the OkHttp client under jOkHttpUtils2
	 * follows them by default, so here a 3xx answer ends the job as a failure in finish.
	 */
	private static final HttpClient client = HttpClient.newHttpClient();
	public boolean _success;
	public String _errormessage = "";
	private Object target;
	private String body = "";
	private _httprequest request;

	public static class _multipartfiledata {
		public String Dir, FileName, KeyName, ContentType;

		public void Initialize() {
		}
	}

	/** The request just built; it is sent on the next turn of the message loop. */
	public static class _httprequest {
		/**
		 * No timeout is set unless setTimeout is called, so a request may wait without limit,
		 * unlike jOkHttpUtils2, whose requests time out after 30 seconds by default.
		 */
		final HttpRequest.Builder builder;

		_httprequest(HttpRequest.Builder builder) {
			this.builder = builder;
		}

		public void setTimeout(int ms) {
			builder.timeout(Duration.ofMillis(ms));
		}
	}

	/**
	 * The name argument is dropped here; the library's HttpJob keeps it in its JobName field.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.target = target;
		return "";
	}

	public String _download(String url) {
		send(url, null, HttpRequest.BodyPublishers.noBody());
		return "";
	}

	public String _postmultipart(String url, Map fields, List files) throws Exception {
		String boundary = "----udxlog" + System.nanoTime();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < fields.getSize(); i++)
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields.GetKeyAt(i) + "\"\r\n\r\n"
					+ fields.GetValueAt(i) + "\r\n").getBytes(StandardCharsets.UTF_8));
		for (int i = 0; i < files.getSize(); i++) {
			_multipartfiledata fd = (_multipartfiledata) files.Get(i);
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
					+ fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(Files.readAllBytes(Paths.get(fd.Dir, fd.FileName)));
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		send(url, "multipart/form-data; boundary=" + boundary, HttpRequest.BodyPublishers.ofByteArray(out.toByteArray()));
		return "";
	}

	public _httprequest _getrequest() {
		return request;
	}

	public String _getstring() {
		return body;
	}

	public String _release() {
		body = "";
		return "";
	}

	/** Builds the request to the mapped address; another host ends the job with an error. */
	private void send(String url, String contentType, HttpRequest.BodyPublisher publisher) {
		URI uri = URI.create(url.replace(" ", "%20"));
		if (uri.getHost() == null || !HOSTS.contains(uri.getHost().toLowerCase()) || !uri.getScheme().matches("https?")) {
			Platform.runLater(() -> finish(null, new IllegalArgumentException("No stand-in server for " + url)));
			return;
		}
		String base = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:" + stubservers.DEFAULT_PORT);
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base.replaceAll("/$", "") + uri.getRawPath()
				+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()))).header("X-Forwarded-Proto", uri.getScheme());
		if (contentType != null)
			b.header("Content-Type", contentType);
		b.method(contentType == null ? "GET" : "POST", publisher);
		request = new _httprequest(b);
		Platform.runLater(() -> client.sendAsync(b.build(), HttpResponse.BodyHandlers.ofString())
				.whenComplete((r, e) -> Platform.runLater(() -> finish(r, e))));
	}

	/** JobDone(job) on the module given to _initialize. */
	private void finish(HttpResponse<String> response, Throwable error) {
		_success = error == null && response.statusCode() / 100 == 2;
		body = response == null ? "" : response.body();
		_errormessage = error != null ? error.toString() : _success ? "" : "HTTP " + response.statusCode() + " " + body;
		BA.of(target).raiseEvent2(this, false, "JobDone", false, this);
	}
}

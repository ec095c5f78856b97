/*
 * A WsRequest gathers scheme, host, port, path, parameters, files and headers; get or post turns
 * it into an HttpGet or HttpPost and hands it to execute. execute adds the provider's headers and
 * the request's own, tells every listener, sends through the shared client, reads the reply whole
 * into a WsResponse, tells the listeners again, then lets the error handler act before returning.
 * Requests are inner objects, so all of one Ws's requests share its client, cookies, listeners and
 * handler.
 */
package th.ellazo.common;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;

import com.google.common.collect.LinkedListMultimap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import th.ellazo.Api;

/**
 * The API's HTTP client: builds requests (path, parameters, files, headers), sends them through
 * one Apache HttpClient (whose cookie store keeps the session), tells the listeners before and
 * after each request, then lets the error handler turn an error reply into an exception.
 * Transport failures come out as a plain {@link WsException}.
 */
public class Ws {

    private static final String UTF8 = "UTF-8";

    /**
     * A fresh empty set on each call, so no headers carry from one request to the next through it.
     */
    public static final IHeaderProvider EmptyHeaderProvider = new IHeaderProvider() {
        @Override
        public HttpHeaders getHeaders() {
            return new HttpHeaders();
        }
    };

    private final AbstractHttpClient client;
    private final IHeaderProvider provider;
    /**
     * Copy-on-write, so listeners may be added or removed while execute loops over them; each loop
     * sees a snapshot.
     */
    private final List<IWsListener> listeners = new CopyOnWriteArrayList<IWsListener>();
    /**
     * Null means replies of any status are returned as they are.
     */
    private IWsErrorHandler errorHandler;

    /** A client of its own: no session shared with the API, no app headers, no error handler. */
    public Ws() {
        this(new DefaultHttpClient(), EmptyHeaderProvider);
    }

    public Ws(AbstractHttpClient client, IHeaderProvider provider) {
        this.client = client;
        this.provider = provider;
    }

    public WsRequest newRequest() {
        return new WsRequest();
    }

    /**
     * A request for a full URL; its query pairs become parameters. A URL without a host goes to
     * Api.HOST_HONG_FU / PORT_HONG_FU over http.
     */
    public WsRequest newRequest(String url) {
        // URI.create throws IllegalArgumentException for a malformed URL, not a WsException.
        URI uri = URI.create(url);
        WsRequest request = new WsRequest();
        // Example: "/a/b?x=1" has no host, so it goes to the configured server with path /a/b and
        // parameter x=1.
        if (uri.getHost() == null) {
            request.setScheme("http").setHost(Api.HOST_HONG_FU).setPort(Api.PORT_HONG_FU);
        } else {
            // getPort is -1 when the URL names no port, which setPort takes as the scheme's
            // default.
            request.setScheme(uri.getScheme()).setHost(uri.getHost()).setPort(uri.getPort());
        }
        request.addPath(uri.getPath());
        // Pairs are decoded as UTF-8 and encoded again on send; a name with no "=" has a null
        // value and is dropped by addParameter.
        for (NameValuePair pair : URLEncodedUtils.parse(uri, UTF8)) {
            request.addParameter(pair.getName(), pair.getValue());
        }
        return request;
    }

    /**
     * The live list, not a copy: adding to it registers a listener for every later request.
     */
    public List<IWsListener> getWsListeners() {
        return listeners;
    }

    public void setErrorHandler(IWsErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * The client's own store, holding the session cookies sent with later requests.
     */
    public CookieStore getCookie() {
        return client.getCookieStore();
    }

    public void close() {
        client.getConnectionManager().shutdown();
    }

    public interface IHeaderProvider {
        HttpHeaders getHeaders();
    }

    public interface IWsListener {
        void beforeRequest(WsRequest request);

        void afterRequest(WsRequest request, WsResponse response);
    }

    public static class DefaultWsListener implements IWsListener {
        @Override
        public void beforeRequest(WsRequest request) {
        }

        @Override
        public void afterRequest(WsRequest request, WsResponse response) {
        }
    }

    /**
     * execute calls hasError on every reply and handleError only when it is true; anything
     * handleError throws leaves get or post uncaught.
     */
    public interface IWsErrorHandler {
        boolean hasError(WsResponse response);

        void handleError(WsResponse response);
    }

    /** Told the body size before sending, the bytes sent so far while sending, and the end. */
    public interface IProgressMonitor {
        /**
         * totalBytes is the entity's content length, -1 when unknown.
         */
        void onStart(long totalBytes);

        void onProgress(long transferred, long total);

        void onFinish();
    }

    public static class WsException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public WsException(String message) {
            super(message);
        }

        public WsException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Not static: each request uses the outer Ws's client, provider, listeners and handler when it
     * is sent.
     */
    public class WsRequest {
        private String scheme = "http";
        private String host;
        private int port = -1;
        private final StringBuilder path = new StringBuilder();
        private final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        /**
         * Keeps insertion order and repeated names, so several files under one name become several
         * parts in order.
         */
        private final LinkedListMultimap<String, File> files = LinkedListMultimap.create();
        /**
         * Sent after the provider's headers, and added rather than replaced, so a name set in both
         * goes out twice.
         */
        private final HttpHeaders headers = new HttpHeaders();

        public WsRequest setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public WsRequest setHost(String host) {
            this.host = host;
            return this;
        }

        /** -1 is the scheme's default port. */
        public WsRequest setPort(int port) {
            this.port = port;
            return this;
        }

        /** Appends a path piece, with exactly one "/" between it and what is there. */
        public WsRequest addPath(String piece) {
            if (piece == null || piece.isEmpty()) {
                return this;
            }
            // Examples: "/a/" plus "/b" gives "/a/b"; "/a" plus "b" gives "/a/b"; an empty path
            // plus "b" gives "/b".
            boolean slashBefore = path.length() > 0 && path.charAt(path.length() - 1) == '/';
            boolean slashAfter = piece.charAt(0) == '/';
            if (slashBefore && slashAfter) {
                path.append(piece, 1, piece.length());
            } else {
                path.append(slashBefore || slashAfter ? "" : "/").append(piece);
            }
            return this;
        }

        /** Sends String.valueOf(value); a null value is not sent. */
        public WsRequest addParameter(String name, Object value) {
            if (value != null) {
                // Order is kept and names may repeat; pairs go out in the order added.
                parameters.add(new BasicNameValuePair(name, String.valueOf(value)));
            }
            return this;
        }

        /** One parameter of the same name per value. */
        public WsRequest addParameters(String name, Object... values) {
            if (values != null) {
                for (Object value : values) {
                    addParameter(name, value);
                }
            }
            return this;
        }

        /** A file part (null is skipped); a request holding one is posted as multipart. */
        public WsRequest addFileParameter(String name, File file) {
            if (file != null) {
                files.put(name, file);
            }
            return this;
        }

        public HttpHeaders getHeaders() {
            return headers;
        }

        public URI getURIWithoutQuery() {
            try {
                // An empty path becomes "/"; this multi-argument constructor quotes characters not
                // allowed in a path.
                return new URI(scheme, null, host, port, path.length() == 0 ? "/" : path.toString(), null, null);
            } catch (URISyntaxException e) {
                throw new WsException(e.getMessage(), e);
            }
        }

        public URI getURIWithQuery() {
            // Example: a=1 and b="x y" give the query a=1&b=x+y.
            String query = URLEncodedUtils.format(parameters, UTF8);
            // The query is appended to the already-quoted URI text, so it is not quoted twice.
            return URI.create(getURIWithoutQuery() + (query.isEmpty() ? "" : "?" + query));
        }

        public WsResponse get() {
            // GET sends the parameters in the URL; files added to the request are not sent.
            return execute(new HttpGet(getURIWithQuery()));
        }

        public WsResponse post() {
            return post(null);
        }

        /** Posts the parameters (and files); a monitor is told the bytes as they are written. */
        public WsResponse post(IProgressMonitor monitor) {
            // No query in the URL here; the parameters go in the body instead.
            HttpPost post = new HttpPost(getURIWithoutQuery());
            HttpEntity entity;
            try {
                if (files.isEmpty()) {
                    UrlEncodedFormEntity form = new UrlEncodedFormEntity(parameters, UTF8);
                    // The charset is named in the content type so the server reads the form as
                    // UTF-8.
                    form.setContentType(URLEncodedUtils.CONTENT_TYPE + "; charset=" + UTF8);
                    entity = form;
                } else {
                    Charset charset = Charset.forName(UTF8);
                    // A null boundary lets the entity generate its own; the charset is used for
                    // the part headers.
                    MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, charset);
                    for (NameValuePair pair : parameters) {
                        // Text parts for the parameters come before the file parts.
                        multipart.addPart(pair.getName(), new StringBody(pair.getValue(), charset));
                    }
                    for (Map.Entry<String, File> file : files.entries()) {
                        multipart.addPart(file.getKey(), new FileBody(file.getValue()));
                    }
                    entity = multipart;
                }
            } catch (IOException e) {
                // Building the body can fail with an encoding error; it leaves post as a
                // WsException.
                throw new WsException(e.getMessage(), e);
            }
            // Wrapping comes last so the monitor counts the final body's bytes, form or multipart.
            post.setEntity(monitor == null ? entity : new MonitoredEntity(entity, monitor));
            return execute(post);
        }

        private WsResponse execute(HttpRequestBase request) {
            // A request without a host fails here, before headers are added or listeners are told.
            if (host == null) {
                throw new WsException("No server host for " + path);
            }
            for (HttpHeaders h : new HttpHeaders[] { provider.getHeaders(), headers }) {
                for (Map.Entry<String, List<String>> header : h.entrySet()) {
                    for (String value : header.getValue()) {
                        request.addHeader(header.getKey(), value);
                    }
                }
            }
            // Listeners run on the calling thread just before sending; an exception from one stops
            // the request.
            for (IWsListener listener : listeners) {
                listener.beforeRequest(this);
            }
            WsResponse response;
            try {
                // The whole body is read inside the constructor, before listeners see the reply.
                response = new WsResponse(client.execute(request));
            } catch (IOException e) {
                // Aborting drops the connection; listeners get no afterRequest for a failed send.
                request.abort();
                throw new WsException(e.toString(), e);
            }
            for (IWsListener listener : listeners) {
                listener.afterRequest(this, response);
            }
            // Runs after the listeners, so they see error replies too; if handleError returns
            // normally, the reply is returned.
            if (errorHandler != null && errorHandler.hasError(response)) {
                errorHandler.handleError(response);
            }
            return response;
        }
    }

    /** A reply read whole: status, headers and the UTF-8 body, which can be read many times. */
    public static class WsResponse {
        private final int status;
        private final HttpHeaders headers = new HttpHeaders();
        private final String body;

        WsResponse(HttpResponse response) throws IOException {
            status = response.getStatusLine().getStatusCode();
            for (Header header : response.getAllHeaders()) {
                // Every header is copied, repeated names kept as separate values.
                headers.add(header.getName(), header.getValue());
            }
            HttpEntity entity = response.getEntity();
            // A reply without an entity reads as an empty string, not null.
            body = entity == null ? "" : EntityUtils.toString(entity, UTF8);
        }

        public HttpStatus getStatusCode() {
            // valueOf throws IllegalArgumentException for a code the HttpStatus enum lacks.
            return HttpStatus.valueOf(status);
        }

        public HttpHeaders getHeaders() {
            return headers;
        }

        public String getString() {
            return body;
        }

        public JsonObject getJson() {
            // Parses again on each call; a body that is not a JSON object throws.
            return JsonParser.parseString(body).getAsJsonObject();
        }

        public <T> T getObject(Type type) {
            // A new default Gson per call reads the body into the given type, generic types
            // included.
            return new Gson().fromJson(body, type);
        }
    }

    /** Passes the body through while counting the bytes written, for a progress monitor. */
    private static class MonitoredEntity extends HttpEntityWrapper {
        private final IProgressMonitor monitor;

        MonitoredEntity(HttpEntity entity, IProgressMonitor monitor) {
            super(entity);
            this.monitor = monitor;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // -1 when the wrapped entity cannot tell its size; the monitor receives it as is.
            final long total = getContentLength();
            monitor.onStart(total);
            wrappedEntity.writeTo(new FilterOutputStream(out) {
                private long sent;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    // The slice goes out in one write; FilterOutputStream's default would pass it
                    // byte by byte through write(int), reporting every byte.
                    out.write(b, off, len);
                    sent += len;
                    monitor.onProgress(sent, total);
                }

                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                    monitor.onProgress(++sent, total);
                }
            });
            // Reached only when writing completes; an IOException skips onFinish.
            monitor.onFinish();
        }
    }
}
